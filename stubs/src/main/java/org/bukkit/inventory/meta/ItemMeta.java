// Spigot 1.12.2 stand-in.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
	private List<String> lore;
	public List<String> getLore() {
		// Gives the stored list itself, not a copy as Bukkit does.
		return lore;
	}
	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<String>(lore);
	}
	public boolean hasLore() {
		return lore != null;
	}
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.setLore(lore);
		return copy;
	}
}
