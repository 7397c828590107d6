// Spigot 1.12.2 stand-in: the server's part, as an example.
package example;

import java.io.File;

import me.solsato.BedrockBreaker.BedrockBreakerListener;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.inventory.ItemStack;

public class ExampleServer {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("target/example"));
		server.loadPlugin();
		CraftWorld world = server.createWorld("world");
		Player player = server.addPlayer("Steve", world.getBlockAt(0, 2, 0), "bedrockbreaker.player");
		player.target.setType(Material.BEDROCK);
		ItemStack pickaxe = BedrockBreakerListener.getTool(new ItemStack(Material.DIAMOND_PICKAXE), 1);
		player.getInventory().setItemInMainHand(pickaxe);
		int swings = 0;
		for (; player.target.getType() == Material.BEDROCK && swings < 200; swings++) {
			server.getPluginManager().callEvent(new PlayerAnimationEvent(player));
			server.getScheduler().tick();
		}
		System.out.println(player.shown + "\nAfter " + swings + " swings: " + player.target.getType() + ", drops " + world.drops.size() + ", durability " + pickaxe.getDurability());
	}
}
