// Spigot 1.12.2 stand-in.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;

public class PlayerList {
	public final List<Player> players = new ArrayList<Player>();
	/**
	 * Ignores except, which the server skips, and records the packet text instead of sending it.
	 */
	public void sendPacketNearby(EntityHuman except, double x, double y, double z, double radius, int dimension, Packet<?> packet) {
		for (Player player: players) {
			Location at = player.getLocation();
			double dx = at.getBlockX() - x, dy = at.getBlockY() - y, dz = at.getBlockZ() - z;
			if (((CraftWorld) at.getWorld()).getHandle().dimension == dimension && dx * dx + dy * dy + dz * dz < radius * radius) player.shown.add(packet.toString());
		}
	}
}
