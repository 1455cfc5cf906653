/*
 * Runs one chest round trip on the stub server with the plug-in loaded from the class path. An
 * operator places and fills a chest, breaks it, takes the first drop into his hand, places that
 * item elsewhere and prints what the new chest holds, then runs /ct 3 and prints his first
 * inventory slot.
 */
import java.io.File;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_5_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** The server's part, on the stand-in of stubs/. */
public class Example {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("target/example/plugins"));
		server.loadPlugin();
		Player player = new Player("Steve", true);
		Block chest = server.world.getBlockAt(0, 64, 0);
		player.setItemInHand(new ItemStack(Material.CHEST, 1));
		server.placeBlock(player, chest);
		// Three entries fill slots 0 to 2 of the single chest; setContents sets the other 24 slots
		// to null.
		chest.getState().getInventory().setContents(new ItemStack[] { new ItemStack(Material.DIAMOND, 5), null, new ItemStack(Material.COAL, 32) });
		server.breakBlock(player, chest);
		player.setItemInHand(server.world.drops.remove(0));
		System.out.println("Picked up " + player.getItemInHand());
		chest = server.world.getBlockAt(9, 64, 9);
		server.placeBlock(player, chest);
		System.out.println("Placed again, it holds " + Arrays.toString(chest.getState().getInventory().getContents()));
		server.dispatchCommand(player, "ct 3");
		System.out.println("The player has " + player.getInventory().getContents()[0]);
		server.disablePlugin();
	}
}
