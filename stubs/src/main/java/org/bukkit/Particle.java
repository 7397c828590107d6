// Spigot 1.12.2 stand-in.
package org.bukkit;

public enum Particle {
	ENCHANTMENT_TABLE, FLAME, SMOKE_LARGE
}
