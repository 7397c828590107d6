// Spigot 1.12.2 stand-in.
package org.bukkit.event.enchantment;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EnchantItemEvent extends Event {
	private final ItemStack item;
	private final int level;
	public EnchantItemEvent(ItemStack item, int level) {
		this.item = item;
		this.level = level;
	}
	public ItemStack getItem() {
		return item;
	}
	public int getExpLevelCost() {
		return level;
	}
}
