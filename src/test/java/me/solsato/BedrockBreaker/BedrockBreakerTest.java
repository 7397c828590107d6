/*
 * Runs the plugin end to end on a small in-memory server, which the class setup creates in a
 * temporary folder before enabling the plugin once. Each test puts a player before bedrock, fires
 * swing, enchanting or anvil events, and checks the block, the items and what the player was
 * shown. Server, config and registered listeners are shared, so a change one test makes stays for
 * the tests that run after it.
 */
package me.solsato.BedrockBreaker;

import static org.bukkit.Material.AIR;
import static org.bukkit.Material.BEDROCK;
import static org.bukkit.Material.DIAMOND_PICKAXE;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BedrockBreakerTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	static final String PERMISSION = "bedrockbreaker.player";
	static final List<String> LORE = Arrays.asList("§7Bedrock Breaking I");
	static CraftServer server;
	static JavaPlugin plugin;
	/**
	 * Counts the players made so far, so each one gets a distinct name.
	 */
	static int players;

	@BeforeClass
	public static void load() throws Exception {
		server = new CraftServer(folder.getRoot());
		plugin = server.loadPlugin();
	}
	/**
	 * Each call makes a new world, and createWorld gives it a new dimension number, so crack
	 * packets sent near one miner never reach another miner's shown list. The block at (0, y, 0)
	 * becomes bedrock.
	 */
	static Player miner(int y, ItemStack hand, String... permissions) {
		Player player = server.addPlayer("player" + players++, server.createWorld("world").getBlockAt(0, y, 0), permissions);
		player.target.setType(BEDROCK);
		player.getInventory().setItemInMainHand(hand);
		return player;
	}
	/**
	 * Each swing fires one swing event and then advances the scheduler one tick, so the plugin's
	 * timer runs between swings.
	 */
	static Player swing(Player player, int times) {
		for (int i = 0; i < times; i++) {
			call(new PlayerAnimationEvent(player));
			server.getScheduler().tick();
		}
		return player;
	}
	static void call(Event event) {
		server.getPluginManager().callEvent(event);
	}
	static ItemStack tool() {
		return BedrockBreakerListener.getTool(new ItemStack(DIAMOND_PICKAXE), 1);
	}
	/**
	 * Gives 0 when the path is missing or does not hold a number.
	 */
	static int config(String key) {
		return plugin.getConfig().getInt(key);
	}

	/**
	 * Eighty swings leave the bedrock, and the 79th shown entry is a crack at stage 10. The 81st
	 * swing breaks the block and leaves the fresh tool's durability equal to AmountOfDamage.
	 */
	@Test
	public void miningBreaksBedrockOnThe81stSwingAndDamagesTheTool() {
		Player player = swing(miner(2, tool(), PERMISSION), 80);
		assertEquals(BEDROCK, player.target.getType());
		assertEquals("crack 0,2,0 stage 10", player.shown.get(78));
		ItemStack hand = swing(player, 1).getInventory().getItemInMainHand();
		assertEquals(AIR, player.target.getType());
		assertEquals(config("AmountOfDamage"), hand.getDurability());
	}

	/**
	 * After 40 swings and two extra ticks, the 40th shown entry puts the crack back at stage -1.
	 * Eighty more swings then leave the bedrock, one short of the 81 the first test needs, so the
	 * count started over.
	 */
	@Test
	public void threeIdleTicksResetTheCracks() {
		Player player = swing(miner(2, tool(), PERMISSION), 40);
		server.getScheduler().tick();
		server.getScheduler().tick();
		assertEquals("crack 0,2,0 stage -1", player.shown.get(39));
		assertEquals(BEDROCK, swing(player, 80).target.getType());
	}

	/**
	 * At the configured ymin of the world named world, 81 swings yield exactly one refusal message
	 * and one particle entry, and no crack packets.
	 */
	@Test
	public void bedrockAtTheExclusiveBoundIsRefusedOnceIn3Seconds() {
		Player player = swing(miner(config("Worlds.world.ymin"), tool(), PERMISSION), 81);
		assertEquals(Arrays.asList("§cThis Bedrock is too hard to break", "50 SMOKE_LARGE"), player.shown);
		assertEquals(BEDROCK, player.target.getType());
	}

	/**
	 * The rate set here stays in the shared config for the tests that run later.
	 */
	@Test
	public void enchantingAtTheMinimumLevelAddsBedrockBreaking() {
		plugin.getConfig().set("EnchantmentRate", 100);
		ItemStack enchanted = new ItemStack(DIAMOND_PICKAXE), low = new ItemStack(DIAMOND_PICKAXE);
		call(new EnchantItemEvent(enchanted, config("MinimumEnchantmentLevel")));
		call(new EnchantItemEvent(low, config("MinimumEnchantmentLevel") - 1));
		assertEquals(1, enchanted.getEnchantmentLevel(Main.ench));
		assertEquals(LORE, enchanted.getItemMeta().getLore());
		assertEquals(null, low.getItemMeta().getLore());
	}

	/**
	 * Slot 0 is the left input and slot 1 the right. The inventory holds the stacks themselves, so
	 * after the sides swap, the tool placed in slot 0 is read back to check that it lost its
	 * enchantment.
	 */
	@Test
	public void anvilCarriesBedrockBreakingFromTheRightSlotAndStripsItFromTheLeft() {
		AnvilInventory anvil = new AnvilInventory();
		anvil.setItem(0, new ItemStack(DIAMOND_PICKAXE));
		anvil.setItem(1, tool());
		PrepareAnvilEvent event = new PrepareAnvilEvent(anvil, new ItemStack(DIAMOND_PICKAXE));
		call(event);
		assertEquals(LORE, event.getResult().getItemMeta().getLore());
		assertEquals(1, event.getResult().getEnchantmentLevel(Main.ench));
		assertEquals(config("CostOnAnvil"), anvil.getRepairCost());
		call(new PrepareAnvilEvent(anvil, new ItemStack(AIR)));
		anvil.setItem(1, anvil.getItem(0));
		anvil.setItem(0, tool());
		call(new PrepareAnvilEvent(anvil, event.getResult()));
		assertEquals(0, anvil.getItem(0).getEnchantmentLevel(Main.ench));
	}

	@Test
	public void noPermissionOrNoLoreLeavesTheBedrock() {
		assertEquals(BEDROCK, swing(miner(2, tool()), 81).target.getType());
		assertEquals(BEDROCK, swing(miner(2, new ItemStack(DIAMOND_PICKAXE), PERMISSION), 81).target.getType());
	}

	@Test
	public void aCancelledBreakLeavesTheBedrockAndAWornPickaxeLeavesTheHandEmpty() {
		final Player guarded = miner(2, tool(), PERMISSION);
		// This listener stays registered on the shared server for every later test, so it cancels
		// breaks for guarded alone.
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void cancel(BlockBreakEvent e) {
				e.setCancelled(e.getPlayer() == guarded);
			}
		}, plugin);
		assertEquals(BEDROCK, swing(guarded, 81).target.getType());
		assertEquals(0, guarded.getInventory().getItemInMainHand().getDurability());
		Player worn = miner(2, tool(), PERMISSION);
		// Durability is set to 1561 minus AmountOfDamage. One break adds AmountOfDamage, as the
		// first test shows, which brings the pickaxe to its maximum, and the hand then reads as
		// air.
		worn.getInventory().getItemInMainHand().setDurability((short) (DIAMOND_PICKAXE.getMaxDurability() - config("AmountOfDamage")));
		assertEquals(AIR, swing(worn, 81).getInventory().getItemInMainHand().getType());
	}
}
