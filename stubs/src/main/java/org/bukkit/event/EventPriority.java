// Spigot 1.12.2 stand-in.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, MONITOR
}
