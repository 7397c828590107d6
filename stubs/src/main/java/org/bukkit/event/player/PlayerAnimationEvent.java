// Spigot 1.12.2 stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerAnimationEvent extends Event {
	private final Player player;
	/**
	 * Carries no animation type, which Bukkit's event reports.
	 */
	public PlayerAnimationEvent(Player player) {
		this.player = player;
	}
	public Player getPlayer() {
		return player;
	}
}
