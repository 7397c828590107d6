// Spigot 1.12.2 stand-in.
package net.minecraft.server.v1_12_R1;

public class BlockPosition {
	private final String text;
	public BlockPosition(int x, int y, int z) {
		text = x + "," + y + "," + z;
	}
	public String toString() {
		return text;
	}
}
