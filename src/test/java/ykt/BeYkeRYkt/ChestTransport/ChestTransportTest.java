/*
 * Checks the chest-carrying plug-in against the stub server. Each test builds chests by placing
 * them as the operator Steve, breaks them through carry, and then inspects the dropped item's name
 * and lore, the chest's slots, the player's messages and the chests.sf file the plug-in writes.
 * restart disables the running plug-in and loads a new server on the same temporary folder, so the
 * world starts empty again while files written before it stay.
 */
package ykt.BeYkeRYkt.ChestTransport;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_5_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChestTransportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects every message sent to the ChestTransport logger; the filter returns add's result,
	 * which is true, so the records are still logged as well.
	 */
	private final List<String> log = new ArrayList<String>();
	/**
	 * One operator for the whole test: his messages and inventory carry over across restart, while
	 * JUnit's new instance for each test starts them fresh.
	 */
	private final Player player = new Player("Steve", true);
	private CraftServer server;

	@Before
	public void restart() throws Exception {
		// Null at the @Before call; set when a test calls restart itself, and then the old plug-in
		// gets onDisable, which the log check expects.
		if (server != null) server.disablePlugin();
		Logger.getLogger("ChestTransport").setFilter(record -> log.add(record.getMessage()));
		server = new CraftServer(folder.getRoot());
		server.loadPlugin();
	}

	private Block place(int x, ItemStack item) {
		Block block = server.world.getBlockAt(x, 64, 0);
		player.setItemInHand(item);
		server.placeBlock(player, block);
		return block;
	}

	private Block chest(int x) {
		return place(x, new ItemStack(Material.CHEST, 1));
	}

	/** Two stacks, and a named chest item from /ct in the last slot. */
	private Block chest(int x, int slots) {
		server.dispatchCommand(player, "ct 99");
		ItemStack[] items = new ItemStack[slots];
		items[0] = new ItemStack(Material.DIAMOND, 3);
		items[2] = new ItemStack(Material.COAL, 64);
		// Slot 0 keeps the first /ct item given, because the stub's addItem fills the first empty
		// slot. With diamonds in 0 and coal in 2, that makes three filled slots, the "Busy 3 of
		// 27" in the lore.
		items[slots - 1] = player.getInventory().getContents()[0];
		Block block = chest(x);
		// The chest is placed plain and filled afterwards: beside another chest, getInventory
		// spans both halves with the lower x first, so 54 items fill the neighbour and then this
		// chest.
		block.getState().getInventory().setContents(items);
		return block;
	}

	private ItemStack carry(Block block) {
		server.breakBlock(player, block);
		// The stub server drops every non-null slot still in the chest, so exactly one drop means
		// the contents stayed out of the world and only the carried item came out.
		assertEquals(1, server.world.drops.size());
		return server.world.drops.remove(0);
	}

	private static String contents(Block block) {
		return Arrays.toString(block.getState().getInventory().getContents());
	}

	private Object saved(String path) {
		// The plug-in's save file under its data folder; a missing file loads as an empty
		// configuration, so absent paths read as null.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "ChestTransport/chests.sf")).get(path);
	}

	private String told() {
		return player.messages.get(player.messages.size() - 1);
	}

	@Test
	public void enableWritesTheConfigOnce() throws Exception {
		File file = new File(folder.getRoot(), "ChestTransport/config.yml");
		String written = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(written.startsWith("# ChestTransport v1.0 Configuration\n# by ExampleDev\n"));

		// Renaming the label in the written file and restarting shows that the existing file is
		// read, not written over, since the next chest is named with Crate.
		Files.write(file.toPath(), written.replace("Filled with Chest", "Crate").getBytes("UTF-8"));
		restart();
		assertEquals(asList("Plugin is Enabled", "Plugin is Disabled", "Plugin is Enabled"), log);
		assertEquals("Crate : 1", carry(chest(0, 27)).getItemMeta().getDisplayName());
	}

	@Test
	public void aFilledSingleChestIsCarriedAway() throws Exception {
		Block block = chest(0, 27);
		assertEquals("ItemStack{type=CHEST, amount=1, name=Filled with Chest : 1, lore=[\u00A77Busy 3 of 27 of cells, \u00A77Type: \u00A7rSingle]}", carry(block).toString());
		assertEquals("\u00A76[ChestTransport]\u00A7aYour chest is saved as \u00A7rFilled with Chest : 1", told());
		assertEquals(Material.AIR, block.getType());
		assertEquals(1, saved("Chests"));
		assertEquals("SINGLE", saved("Filled with Chest : 1.inventory-type"));
		assertEquals(27, ((List<?>) saved("Filled with Chest : 1.items")).size());

		restart();
		// The number continues at 2 after the reload because the counter under Chests was saved as
		// 1.
		assertEquals("Filled with Chest : 2", carry(chest(0, 27)).getItemMeta().getDisplayName());
	}

	@Test
	public void aFilledDoubleChestSavesBothHalves() {
		Block left = chest(0);
		Block right = chest(1, 54);
		String before = contents(right);
		assertEquals(asList("\u00A77Busy 3 of 54 of cells", "\u00A77Type: \u00A7rDouble"), carry(right).getItemMeta().getLore());
		assertEquals(Material.AIR, right.getType());
		assertEquals(Arrays.toString(new ItemStack[27]), contents(left));
		assertEquals("DOUBLE", saved("Filled with Chest : 1.inventory-type"));
		assertEquals(before, saved("Filled with Chest : 1.items").toString());
	}

	@Test
	public void anEmptyChestOrAnotherBlockBreaksAsUsual() {
		Block empty = chest(0);
		Block stone = place(1, new ItemStack(Material.STONE, 1));
		server.breakBlock(player, empty);
		server.breakBlock(player, stone);
		assertEquals(Material.AIR, empty.getType());
		assertEquals(Material.AIR, stone.getType());
		assertTrue(server.world.drops.isEmpty() && player.messages.isEmpty());
		assertNull(saved("Chests"));
	}

	@Test
	public void aSavedSingleChestIsPlacedWithItsContentsAndName() {
		Block block = chest(0, 27);
		String before = contents(block);
		Block placed = place(5, carry(block));
		assertEquals(before, contents(placed));
		assertNull(player.getItemInHand());
		assertEquals("Filled with Chest : 1", carry(placed).getItemMeta().getDisplayName());
		assertEquals(1, saved("Chests"));
		// The /ct chest numbered 99 has no saved entry, so it places as an empty chest.
		assertEquals(Arrays.toString(new ItemStack[27]), contents(place(9, player.getInventory().getContents()[0])));

		ItemStack renamed = new ItemStack(Material.CHEST, 1);
		ItemMeta meta = renamed.getItemMeta();
		for (String name : asList("Filled with Chest : 1", "Chests")) {
			meta.setDisplayName(name);
			renamed.setItemMeta(meta);
			// A plain chest given a saved name, or the name of the counter key, still opens empty,
			// so a name alone restores no contents.
			assertEquals(Arrays.toString(new ItemStack[27]), contents(place(12, renamed)));
		}
	}

	@Test
	public void aSavedChestMustMatchItsNeighbour() {
		chest(0);
		String before = contents(chest(1, 54));
		ItemStack doubleChest = carry(server.world.getBlockAt(1, 64, 0));
		// Placed alone, the double chest's item is refused: the place is cancelled, the block
		// turns back to air and the item stays in hand.
		assertEquals(Material.AIR, place(10, doubleChest).getType());
		assertEquals("\u00A76[ChestTransport]\u00A7cRequires a second chest", told());
		assertEquals(doubleChest, player.getItemInHand());
		chest(20);
		Block placed = place(21, doubleChest);
		assertEquals(before, contents(placed));
		assertEquals("Filled with Chest : 1", carry(placed).getItemMeta().getDisplayName());

		ItemStack single = carry(chest(30, 27));
		chest(30);
		assertEquals(Material.AIR, place(31, single).getType());
		assertTrue(told().startsWith("\u00A76[ChestTransport]\u00A7cNot recommended"));
	}

	@Test
	public void ctGivesANumberedChestToOperatorsOnly() {
		server.dispatchCommand(player, "ct");
		assertEquals("\u00A7cUsage: /ct [number chest]", told());
		server.dispatchCommand(player, "ct 7");
		assertEquals("ItemStack{type=CHEST, amount=1, name=Filled with Chest : 7, lore=[Spawned by Steve]}", player.getInventory().getContents()[0].toString());

		CommandSender guest = new Player("Alex", false), console = new CommandSender("CONSOLE", true);
		server.dispatchCommand(guest, "ct 7");
		server.dispatchCommand(console, "ct 7");
		// Non-operators and the console get the plain usage from plugin.yml, which the stub server
		// sends only when onCommand returns false.
		assertEquals(asList("/ct [number chest]"), guest.messages);
		assertEquals(guest.messages, console.messages);
	}
}
