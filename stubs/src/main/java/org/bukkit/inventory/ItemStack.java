// Spigot 1.12.2 stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount = 1;
	private short durability;
	private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();
	private ItemMeta meta = new ItemMeta();
	public ItemStack(Material type) {
		this.type = type;
	}
	public Material getType() {
		return type;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public short getDurability() {
		return durability;
	}
	public void setDurability(short durability) {
		this.durability = durability;
	}
	/**
	 * Keeps enchantments apart from the meta, so copying the meta never carries them, while Bukkit
	 * stores them in the meta.
	 */
	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}
	public void removeEnchantment(Enchantment enchantment) {
		enchantments.remove(enchantment);
	}
	public int getEnchantmentLevel(Enchantment enchantment) {
		return enchantments.getOrDefault(enchantment, 0);
	}
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta.clone();
	}
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}
	public boolean hasItemMeta() {
		return meta.hasLore() || !enchantments.isEmpty();
	}
}
