/*
 * Stores a chest's contents and SINGLE or DOUBLE type in chests.sf under the chest's name, and
 * loads them back into a placed chest. Both methods rely on the static plugin reference set when
 * ChestTransport is constructed.
 */
package ykt.BeYkeRYkt.ChestTransport;

import java.io.File;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class SaveFile {
	public static ChestTransport plugin;
	public SaveFile(ChestTransport plugin) {
		SaveFile.plugin =plugin;
	}

		public static void SaveInventoryFile(Block block, String name, int size) {
			ItemStack[] inv = ((org.bukkit.block.Chest)block.getState()).getInventory().getContents();
			String type = "SINGLE";
			// A size above 32, such as a 54-slot double chest, gives DOUBLE; any other size keeps
			// SINGLE.
			if(size == 32) {
				type = "SINGLE";
			} else
				if(size > 32) {
					type = "DOUBLE";
				}
			
				plugin.getCustomConfig().set(name + ".inventory-type", type);
				plugin.getCustomConfig().set(name + ".items", inv);
				plugin.getCustomConfig().options().copyDefaults(true);
				plugin.saveCustomConfig();
				plugin.getCustomConfig().options().copyDefaults(false);
			
		}
		public static void LoadInventoryFile(Block block, String name) {
		    // Reads chests.sf from disk rather than the cached config, so it sees what
		    // saveCustomConfig last wrote.
		    YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(),"chests.sf"));
		    @SuppressWarnings("unchecked")
		    ItemStack[] content = ((List<ItemStack>) config.get(name + ".items")).toArray(new ItemStack[0]);
		    ((org.bukkit.block.Chest)block.getState()).getInventory().setContents(content);

		}
}
