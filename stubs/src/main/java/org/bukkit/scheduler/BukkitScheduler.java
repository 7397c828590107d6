// Spigot 1.12.2 stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final HashMap<Long, List<Runnable>> due = new HashMap<Long, List<Runnable>>();
	private long tick;
	private int tasks;
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		due.computeIfAbsent(tick + Math.max(delay, 1), at -> new ArrayList<Runnable>()).add(task);
		return ++tasks;
	}
	public int scheduleSyncRepeatingTask(final Plugin plugin, final Runnable task, long delay, final long period) {
		return scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				task.run();
				scheduleSyncDelayedTask(plugin, this, period);
			}
		}, delay);
	}
	/**
	 * Time moves only when this is called, while Bukkit's server ticks on its own.
	 */
	public void tick() {
		List<Runnable> now = due.remove(++tick);
		if (now != null) for (Runnable task: now) task.run();
	}
}
