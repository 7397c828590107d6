// Spigot 1.12.2 stand-in.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.util.Map;

import net.minecraft.server.v1_12_R1.PlayerList;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PlayerList players = new PlayerList();
	private int worlds;
	public CraftServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	public PlayerList getHandle() {
		return players;
	}
	public CraftWorld createWorld(String name) {
		return new CraftWorld(name, worlds++);
	}
	public Player addPlayer(String name, Block target, String... permissions) {
		Player player = new Player(name, target, permissions);
		players.players.add(player);
		return player;
	}
	/**
	 * Reads plugin.yml and calls onEnable directly, with none of Bukkit's plugin loader,
	 * dependency checks or onLoad.
	 */
	public JavaPlugin loadPlugin() throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		return plugin;
	}
}
