// Spigot 1.12.2 stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	public Block(Location location) {
		this.location = location;
	}
	public Material getType() {
		return type;
	}
	public void setType(Material type) {
		this.type = type;
	}
	public Location getLocation() {
		return new Location(getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}
	public World getWorld() {
		return location.getWorld();
	}
	/**
	 * Only turns the block to air here, while Bukkit also drops its items.
	 */
	public void breakNaturally() {
		type = Material.AIR;
	}
}
