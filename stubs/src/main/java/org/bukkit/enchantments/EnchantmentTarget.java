// Spigot 1.12.2 stand-in.
package org.bukkit.enchantments;

public enum EnchantmentTarget {
	TOOL
}
