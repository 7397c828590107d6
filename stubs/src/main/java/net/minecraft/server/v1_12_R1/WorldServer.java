// Spigot 1.12.2 stand-in.
package net.minecraft.server.v1_12_R1;

public class WorldServer {
	public final int dimension;
	public WorldServer(int dimension) {
		this.dimension = dimension;
	}
}
