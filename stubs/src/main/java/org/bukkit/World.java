// Spigot 1.12.2 stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();
	Block getBlockAt(int x, int y, int z);
	/**
	 * Returns nothing here, while Bukkit returns the dropped Item.
	 */
	void dropItem(Location location, ItemStack item);
}
