// Spigot 1.12.2 stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	/**
	 * Always reads slot 0, while Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInMainHand() {
		ItemStack hand = getItem(0);
		return hand == null || hand.getAmount() < 1 ? new ItemStack(Material.AIR) : hand;
	}
	public void setItemInMainHand(ItemStack item) {
		setItem(0, item);
	}
}
