// Spigot 1.12.2 stand-in.
package org.bukkit.inventory;

public class Inventory {
	/**
	 * Anvils too get 41 slots here; Bukkit's anvil has three.
	 */
	private final ItemStack[] items = new ItemStack[41];
	public ItemStack getItem(int index) {
		return items[index];
	}
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}
}
