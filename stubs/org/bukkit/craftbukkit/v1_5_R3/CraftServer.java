// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.craftbukkit.v1_5_R3;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/** The host: one world, the plug-in it loads, its listeners, and what players do. */
public class CraftServer {
	public final CraftWorld world = new CraftWorld();
	private final File pluginsFolder;
	private final List<Listener> listeners = new ArrayList<Listener>();
	private JavaPlugin plugin;

	public CraftServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/** Loads and enables the plug-in whose plugin.yml is on the class path. */
	public void loadPlugin() throws ReflectiveOperationException {
		// The plug-in comes from plugin.yml on the class path here; Bukkit loads the jars found in
		// the plugins folder.
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public void disablePlugin() {
		plugin.onDisable();
		listeners.clear();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(BlockEvent event) {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
	}

	/** The declared usage goes back when the plug-in returns false. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Map<String, Object> command = plugin.getDescription().getCommands().get(words[0]);
		if (command != null && !plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage((String) command.get("usage"));
	}

	public void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		callEvent(event);
		if (event.isCancelled()) return;
		// Only the contents drop in this stub; breaking a chest in the game also drops the chest
		// itself.
		if (block.tile != null)
			for (ItemStack item : block.tile.items)
				if (item != null) world.dropItemNaturally(block.getLocation(), item);
		block.setType(Material.AIR);
	}

	/** A chest takes the item's name. */
	public void placeBlock(Player player, Block block) {
		ItemStack hand = player.getItemInHand();
		block.setType(hand.getType());
		if (block.tile != null) block.tile.name = hand.getItemMeta().getDisplayName();
		BlockPlaceEvent event = new BlockPlaceEvent(block, player);
		callEvent(event);
		if (event.isCancelled()) block.setType(Material.AIR);
		else if (hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
		else player.setItemInHand(null);
	}
}
