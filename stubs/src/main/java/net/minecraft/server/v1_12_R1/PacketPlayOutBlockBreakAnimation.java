// Spigot 1.12.2 stand-in.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutBlockBreakAnimation implements Packet<Object> {
	private final String text;
	/**
	 * The id is dropped here, while the real packet sends it.
	 */
	public PacketPlayOutBlockBreakAnimation(int id, BlockPosition position, int stage) {
		text = "crack " + position + " stage " + stage;
	}
	public String toString() {
		return text;
	}
}
