// Spigot 1.12.2 stand-in.
package org.bukkit.plugin;

public interface Plugin {
}
