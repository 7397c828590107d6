// Spigot 1.12.2 stand-in.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
	private final String name;
	private final WorldServer handle;
	private final Map<Location, Block> blocks = new HashMap<Location, Block>();
	public final List<ItemStack> drops = new ArrayList<ItemStack>();
	public CraftWorld(String name, int dimension) {
		this.name = name;
		handle = new WorldServer(dimension);
	}
	public String getName() {
		return name;
	}
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
	}
	/**
	 * Ignores the location and only records the item, while Bukkit spawns an item entity there.
	 */
	public void dropItem(Location location, ItemStack item) {
		drops.add(item);
	}
	public WorldServer getHandle() {
		return handle;
	}
}
