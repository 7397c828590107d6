/*
 * Lets players break bedrock by swinging a diamond pickaxe that carries the "Bedrock Breaking I"
 * lore line and Main.ench. onClick counts swings per player at one targeted bedrock block, held in
 * trigger and block, and sends crack animation packets. Once enough swings land, it fires a
 * BlockBreakEvent, which bedrockBreak handles to wear the tool and maybe drop bedrock, and then
 * breaks the block. subtractTimer's repeating task must be running so that idle players' count
 * entries run out and their crack and state are cleared. enchantTest and prepareAnvil put the lore
 * and enchantment onto pickaxes.
 */
package me.solsato.BedrockBreaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.PacketPlayOutBlockBreakAnimation;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BedrockBreakerListener implements Listener {
	public Main plugin;
	/**
	 * Maps player name to the millisecond time of that player's last "too hard" message.
	 */
	HashMap < String, Long > cooldowns = new HashMap < String, Long > ();
	int seconds = 3;
	/**
	 * True for 3 seconds after activateCooldown; e.g. set at 10000 ms, it still holds at 12999 and
	 * is false at 13001. get is unboxed, so callers check containsKey first.
	 */
	public boolean hasCooldown(Player player) {
		if (cooldowns.get(player.getName()) < System.currentTimeMillis() - (seconds * 1000)) return false;
		return true;
	}
	public void activateCooldown(Player player) {
		cooldowns.put(player.getName(), System.currentTimeMillis());
	}

	public BedrockBreakerListener(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}
	/**
	 * Damage 0 to 9 selects a crack stage; -1 lies outside that range and clears the crack. The
	 * packet goes to players within 30 blocks in the same dimension.
	 */
	public void sendCrackEffect(Location location, int damage) {
		int x = location.getBlockX();
		int y = location.getBlockY();
		int z = location.getBlockZ();

		int dimension = ((CraftWorld) location.getWorld()).getHandle().dimension;

		// The location's hash serves as the animation id, so repeated packets for one block
		// replace the earlier stage.
		PacketPlayOutBlockBreakAnimation packet = new PacketPlayOutBlockBreakAnimation(location.hashCode(), new BlockPosition(x, y, z), damage);

		((CraftServer) Bukkit.getServer()).getHandle().sendPacketNearby(null, x, y, z, 30.0D, dimension, packet);
	}

	/**
	 * Swing count per player for the block stored in block; both entries are created on the first
	 * swing.
	 */
	public HashMap < Player, Integer > trigger = new HashMap < Player, Integer > ();
	public HashMap < Player, Location > block = new HashMap < Player, Location > ();
	public HashMap < Player, Location > oldblock = new HashMap < Player, Location > ();
	/**
	 * Template whose durability onClick copies from the swinging tool, so bedrockBreak accepts
	 * only a tool with that durability.
	 */
	public ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);

	public static ItemStack getTool(ItemStack is, Integer level) {
		is.addUnsafeEnchantment(Main.ench, 1);
		ItemMeta im = is.getItemMeta();
		ArrayList < String > lore = new ArrayList < String > ();
		lore.add(ChatColor.GRAY + "Bedrock Breaking I");
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}

	public HashMap < Player, Boolean > status = new HashMap < Player, Boolean > ();
	/**
	 * Returns true and sets the flag when it is absent or false, and schedules a reset to false 10
	 * ticks later; a second call within those 10 ticks returns false.
	 */
	public Boolean checkPlayerStatus(final Player p) {
		Boolean b = false;
		if (!status.containsKey(p)) {
			status.put(p, true);
			b = true;
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					status.put(p, false);
				}
			}, 10);
		} else {
			if (status.get(p).equals(false)) {
				status.put(p, true);
				b = true;
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						status.put(p, false);
					}
				}, 10);
			}
		}
		return b;
	}

	public ItemStack addEnchantment(ItemStack is) {
		is.addUnsafeEnchantment(Main.ench, 1);
		ItemMeta im = is.getItemMeta();
		ArrayList < String > lore = new ArrayList < String > ();
		lore.add(ChatColor.GRAY + "Bedrock Breaking I");
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}
	/**
	 * Exact, case-sensitive match of the world name against the keys under Worlds.
	 */
	public boolean worldOnList(World world) {
		boolean listed = false;
		String wname = world.getName();
		for (String key: plugin.getConfig().getConfigurationSection("Worlds").getKeys(false)) {
			if (key.equals(wname)) {
				listed = true;
			}
		}
		return listed;
	}
	/**
	 * getInt yields 0 when the key is missing.
	 */
	public int getYMin(World world) {
		return plugin.getConfig().getInt("Worlds." + world.getName() + ".ymin");
	}

	public int getYMax(World world) {
		return plugin.getConfig().getInt("Worlds." + world.getName() + ".ymax");
	}
	@EventHandler
	public void enchantTest(EnchantItemEvent e) {
		int rate = plugin.getConfig().getInt("EnchantmentRate");
		int exp = plugin.getConfig().getInt("MinimumEnchantmentLevel");
		if (e.getItem().getType().equals(Material.DIAMOND_PICKAXE)) {
			// Only enchants costing at least MinimumEnchantmentLevel levels get the chance.
			if (e.getExpLevelCost() >= exp) {
				// Gives roughly a rate-percent chance per qualifying enchant. For example, a rate
				// of 10 succeeds for values 0..10 out of 0..100.
				if (Math.random() * 100 <= rate) {
					addEnchantment(e.getItem());
				}
			}
		}
	}
	@EventHandler
	public void prepareAnvil(PrepareAnvilEvent e) {
		Inventory inv = e.getInventory();
		ItemStack one = inv.getItem(0);
		ItemStack two = inv.getItem(1);
		int cost = e.getInventory().getRepairCost();
		int repaircost = plugin.getConfig().getInt("CostOnAnvil");
		// A marked pickaxe in the left slot loses Main.ench, and CostOnAnvil is added to the
		// repair cost.
		if (inv.getItem(0) != null && one != null && one.hasItemMeta() && one.getItemMeta().hasLore() && one.getItemMeta().getLore().contains(ChatColor.GRAY + "Bedrock Breaking I")) {
			one.removeEnchantment(Main.ench);
			e.getInventory().setRepairCost(cost + repaircost);
		}
		// When the right slot holds a marked item, the result's lore is replaced by the single
		// marker line and the enchantment is added.
		if (inv.getItem(0) != null && two != null && two.hasItemMeta() && (two.getItemMeta().hasLore()) && (two.getItemMeta().getLore().contains(ChatColor.GRAY + "Bedrock Breaking I")) && e.getResult().getItemMeta() != null) {
			ItemStack result = e.getResult();
			ItemMeta im = result.getItemMeta();
			im.setLore(Arrays.asList(ChatColor.GRAY + "Bedrock Breaking I"));
			result.setItemMeta(im);
			result.addUnsafeEnchantment(Main.ench, 1);
			e.setResult(result);
			e.getInventory().setRepairCost(cost + repaircost);
		}
	}
	/**
	 * MONITOR runs after other handlers, so isCancelled reflects their decisions. This also
	 * receives the event that onClick fires.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void bedrockBreak(BlockBreakEvent e) {
		if (e.getBlock().getType().equals(Material.BEDROCK) && !e.isCancelled()) {
			Player p = e.getPlayer();
			ItemStack hand = p.getInventory().getItemInMainHand();

			if (hand != null && hand.getItemMeta() != null && hand.getType() != null && hand.getType().equals(Material.DIAMOND_PICKAXE) && hand.getItemMeta().getLore() != null && hand.getDurability() == this.item.getDurability() && hand.getItemMeta().getLore().contains(ChatColor.GRAY + "Bedrock Breaking I")) {
				// Fortune lowers the fail threshold: level 0 gives 35, so a roll of 0 to 99 drops
				// bedrock 65% of the time; level 3 or more drops it 95% of the time.
				int luck = 100;
				if (hand.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) == 0) {
					luck = 35;
				}
				if (hand.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) == 1) {
					luck = 25;
				}
				if (hand.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) == 2) {
					luck = 15;
				}
				if (hand.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) >= 3) {
					luck = 5;
				}
				int random = (int)(Math.random() * 100);
				Location location = e.getBlock().getLocation();
				int current = hand.getDurability();
				// AmountOfDamage must parse as a short, or parseShort throws.
				short damage = Short.parseShort(plugin.getConfig().getString("AmountOfDamage"));
				int newdamage = current + damage;
				hand.setDurability((short) newdamage);
				// A diamond pickaxe has 1561 durability; once the added damage reaches it, the
				// stack is emptied.
				if ((hand.getType().getMaxDurability() - newdamage) <= 0) {
					hand.setAmount(0);
				}
				if (random >= luck) {
					location.getBlock().getWorld().dropItem(location.add(0.5, 0.5, 0.5), new ItemStack(Material.BEDROCK));
					if (plugin.getConfig().getString("ShowParticles").equalsIgnoreCase("true")) {
						p.spawnParticle(Particle.ENCHANTMENT_TABLE, location, 150);
					}
				} else {
					if (plugin.getConfig().getString("ShowParticles").equalsIgnoreCase("true")) {
						p.spawnParticle(Particle.FLAME, location, 500);
					}
				}

			}
		}
	}

	/**
	 * Ticks left before a player's unfinished break is abandoned.
	 */
	public HashMap < Player, Integer > count = new HashMap < Player, Integer > ();
	public void subtractTimer() {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				Iterator < Player > it = count.keySet().iterator();
				while (it.hasNext()) {
					Player p = it.next();
					// Runs every tick; count starts at 3 per swing, so three ticks without a swing
					// clear the crack and remove the player's count, block and trigger entries.
					int newtime = count.get(p) - 1;
					if (newtime <= 0) {
						Location location = block.get(p);
						sendCrackEffect(location, -1);
						it.remove();
						block.remove(p);
						trigger.remove(p);
					} else {
						count.put(p, newtime);
					}
				}
			}
		}, 1L, 1L);
	}
	@EventHandler
	public void onClick(PlayerAnimationEvent e) {
		final Player p = e.getPlayer();
		ItemMeta im = item.getItemMeta();
		List < String > lore = new ArrayList < String > ();
		lore.add(ChatColor.GRAY + "Bedrock Breaking I");
		im.setLore(lore);
		ItemStack hand = p.getInventory().getItemInMainHand();
		if (p.hasPermission("bedrockbreaker.player") && (p.getTargetBlock(null, 6).getType().equals(Material.BEDROCK))) {
			if (p != null) {
				item.setItemMeta(im);
				if (hand != null && hand.getItemMeta() != null && hand.getType() != null && hand.getType().equals(Material.DIAMOND_PICKAXE) && hand.getItemMeta().getLore() != null) {
					// Copying the hand's durability lets bedrockBreak recognise this same tool
					// when the break event arrives.
					item.setDurability(hand.getDurability());
					if (hand.getDurability() == this.item.getDurability() && hand.getItemMeta().getLore().contains(this.item.getItemMeta().getLore().get(0))) {

						// The first swing only records the target; later swings are checked
						// against it.
						if (trigger.containsKey(p)) {
							final Location location = block.get(p);
							Location look = p.getTargetBlock(null, 6).getLocation();
							int ylevel = (int) look.getY();
							World world = look.getWorld();
							if (worldOnList(world)) {
								if (ylevel > getYMin(world) && ylevel < getYMax(world)) {
									// Looking at another block resets progress, so the next swing
									// starts a new count.
									if (location.equals(look)) {
										// Efficiency lowers swings per crack stage: level 0 gives
										// 8, so stage 10 needs 80 swings; level 5 gives 3 (30
										// swings); level 7 or more gives 1 (10 swings).
										int speed = 9;
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) == 0) {
											speed = 8;
										}
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) == 1) {
											speed = 7;
										}
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) == 2) {
											speed = 6;
										}
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) == 3) {
											speed = 5;
										}
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) == 4) {
											speed = 4;
										}
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) == 5) {
											speed = 3;
										}
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) == 6) {
											speed = 2;
										}
										if (hand.getEnchantmentLevel(Enchantment.DIG_SPEED) >= 7) {
											speed = 1;
										}
										// E.g. 20 swings at speed 8 show stage 20/8 = 2.
										int swings = trigger.get(p) + 1;
										trigger.put(p, swings);
										sendCrackEffect(location, swings / speed);
										count.put(p, 3);
										// The first call past the threshold sets the status flag
										// and returns true, so nothing breaks; a swing within the
										// next 10 ticks gets false and breaks the block.
										if (swings / speed >= 10 && !(checkPlayerStatus(p))) {
											BlockBreakEvent event = new BlockBreakEvent(block.get(p).getBlock(), p);
											// Runs bedrockBreak and other listeners before the
											// block is removed, so tool wear and drops happen
											// first.
											Bukkit.getServer().getPluginManager().callEvent(event);
											oldblock.remove(p);
											trigger.remove(p);
											if (!event.isCancelled()) {
												// Removing count keeps the timer from sending a
												// clearing packet for the broken block; a later
												// first swing overwrites the block entry.
												location.getBlock().breakNaturally();
												count.remove(p);
											}

										}
									} else {
										// Clears the crack on the old block before its state is
										// dropped.
										sendCrackEffect(location, -1);
										count.remove(p);
										oldblock.remove(p);
										trigger.remove(p);
									}
								} else {
									// Shared message path for blocks outside the Y range: the
									// warning and smoke repeat at most once per 3 seconds per
									// player.
									if (cooldowns.containsKey(p.getName())) {
										if (hasCooldown(p)) return;
										activateCooldown(p);
										p.sendMessage("§cThis Bedrock is too hard to break");
										if (plugin.getConfig().getString("ShowParticles").equalsIgnoreCase("true")) {
											p.spawnParticle(Particle.SMOKE_LARGE, location, 50);
										}
									} else {
										activateCooldown(p);
										p.sendMessage("§cThis Bedrock is too hard to break");

										if (plugin.getConfig().getString("ShowParticles").equalsIgnoreCase("true")) {
											p.spawnParticle(Particle.SMOKE_LARGE, location, 50);
										}

									}

								}
							} else {
								if (cooldowns.containsKey(p.getName())) {
									if (hasCooldown(p)) return;
									activateCooldown(p);
									p.sendMessage("§cThis Bedrock is too hard to break");

									if (plugin.getConfig().getString("ShowParticles").equalsIgnoreCase("true")) {
										p.spawnParticle(Particle.SMOKE_LARGE, location, 50);
									}

								} else {
									activateCooldown(p);
									p.sendMessage("§cThis Bedrock is too hard to break");
									if (plugin.getConfig().getString("ShowParticles").equalsIgnoreCase("true")) {
										p.spawnParticle(Particle.SMOKE_LARGE, location, 50);
									}
								}
							}
						} else {
							trigger.put(p, 1);
							block.put(p, p.getTargetBlock(null, 6).getLocation());
						}
					}
				}
			}
		}
	}
}
