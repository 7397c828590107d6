// Spigot 1.12.2 stand-in.
package org.bukkit.enchantments;

import java.util.HashSet;
import java.util.Set;

public abstract class Enchantment {
	public static final Enchantment DIG_SPEED = new Enchantment(32) {};
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment(35) {};
	private static final Set<Integer> registered = new HashSet<Integer>();
	private static boolean acceptingNew;
	private final int id;
	public Enchantment(int id) {
		this.id = id;
	}
	public static void registerEnchantment(Enchantment enchantment) {
		// Checks only the id, while Bukkit also rejects a name already registered.
		if (registered.contains(enchantment.id)) throw new IllegalArgumentException("Cannot set already-set enchantment");
		if (!acceptingNew) throw new IllegalStateException("No longer accepting new enchantments");
		registered.add(enchantment.id);
	}
}
