// Spigot 1.12.2 stand-in: the server's part, as an example.
package example;

import java.io.File;

import me.solsato.BedrockBreaker.BedrockBreakerListener;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class ExampleServer {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("target/example"));
		server.loadPlugin();
		CraftWorld world = server.createWorld("world");
		Player player = server.addPlayer("Steve", world.getBlockAt(0, 2, 0), "bedrockbreaker.player");
		player.target.setType(Material.BEDROCK);
		ItemStack enchanted = new ItemStack(Material.DIAMOND_PICKAXE), pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
		server.getPluginManager().callEvent(new EnchantItemEvent(enchanted, 30));
		AnvilInventory anvil = new AnvilInventory();
		anvil.setItem(0, new ItemStack(Material.DIAMOND_PICKAXE));
		anvil.setItem(1, BedrockBreakerListener.getTool(new ItemStack(Material.DIAMOND_PICKAXE), 1));
		server.getPluginManager().callEvent(new PrepareAnvilEvent(anvil, pickaxe));
		player.getInventory().setItemInMainHand(pickaxe);
		int swings = 0;
		for (; player.target.getType() == Material.BEDROCK && swings < 200; swings++) {
			server.getPluginManager().callEvent(new PlayerAnimationEvent(player));
			server.getScheduler().tick();
		}
		System.out.println("Enchanted at 30: " + enchanted.getItemMeta().getLore() + "\nAnvil: " + pickaxe.getItemMeta().getLore() + ", cost " + anvil.getRepairCost());
		System.out.println(player.shown + "\nAfter " + swings + " swings: " + player.target.getType() + ", drops " + world.drops.size() + ", durability " + pickaxe.getDurability());
	}
}
