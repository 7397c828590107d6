/*
 * Enables the plugin: copies the default config, registers a custom enchantment and starts the
 * listener's timer. The enchantment has id 100 and a single level. It targets tools, conflicts
 * with nothing and can enchant only a diamond pickaxe. Bukkit's registerEnchantment refuses new
 * entries while the private static acceptingNew flag is off, so onEnable turns that flag on by
 * reflection before registering.
 */
package me.solsato.BedrockBreaker;

import java.lang.reflect.Field;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Enchantment ench = new Enchantment(100) {
		public String getName() {
			return "BEDROCK_BREAKING";
		}
		public int getMaxLevel() {
			return 1;
		}
		public int getStartLevel() {
			return 1;
		}
		public EnchantmentTarget getItemTarget() {
			return EnchantmentTarget.TOOL;
		}
		public boolean isTreasure() {
			return false;
		}
		public boolean isCursed() {
			return false;
		}
		public boolean conflictsWith(Enchantment other) {
			return false;
		}
		public boolean canEnchantItem(ItemStack item) {
			return item.getType().equals(Material.DIAMOND_PICKAXE);
		}
	};

	public void onEnable() {
		saveDefaultConfig();
		try {
			Field acceptingNew = Enchantment.class.getDeclaredField("acceptingNew");
			acceptingNew.setAccessible(true);
			// The field is static, so the target object passed is null.
			acceptingNew.set(null, true);
			Enchantment.registerEnchantment(ench);
		} catch (IllegalArgumentException e) {
			// Registered already, as after a reload.
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		new BedrockBreakerListener(this).subtractTimer();
	}
}
