// Spigot 1.12.2 stand-in.
package org.bukkit;

public enum ChatColor {
	GRAY;
	public String toString() {
		return "\u00a77";
	}
}
