// Spigot 1.12.2 stand-in.
package org.bukkit;

import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private double x, y, z;
	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public World getWorld() {
		return world;
	}
	public int getBlockX() {
		return (int) Math.floor(x);
	}
	public int getBlockY() {
		return (int) Math.floor(y);
	}
	public int getBlockZ() {
		return (int) Math.floor(z);
	}
	public double getY() {
		return y;
	}
	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
	private List<Object> key() {
		return Arrays.asList(world, x, y, z);
	}
	/**
	 * Compares world and coordinates only, while Bukkit also compares pitch and yaw.
	 */
	public boolean equals(Object o) {
		return o instanceof Location && key().equals(((Location) o).key());
	}
	public int hashCode() {
		return key().hashCode();
	}
}
