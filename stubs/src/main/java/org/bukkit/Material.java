// Spigot 1.12.2 stand-in.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, DIAMOND_PICKAXE;
	public short getMaxDurability() {
		return (short) (this == DIAMOND_PICKAXE ? 1561 : 0);
	}
}
