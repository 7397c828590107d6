// Spigot 1.12.2 stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final String name;
	private final Location location;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Block target;
	public final List<String> shown = new ArrayList<String>();
	public Player(String name, Block target, String... permissions) {
		this.name = name;
		this.target = target;
		location = target.getLocation().add(0, 1, 2);
		this.permissions = Arrays.asList(permissions);
	}
	public String getName() {
		return name;
	}
	public Location getLocation() {
		return location;
	}
	public PlayerInventory getInventory() {
		return inventory;
	}
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	/**
	 * Ignores both arguments and returns the fixed target, while Bukkit traces the player's line
	 * of sight.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target;
	}
	public void sendMessage(String message) {
		shown.add(message);
	}
	public void spawnParticle(Particle particle, Location location, int count) {
		shown.add(count + " " + particle);
	}
}
