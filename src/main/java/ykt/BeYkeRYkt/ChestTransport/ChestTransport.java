/*
 * Plugin entry point. On enable it writes the default message strings to config.yml if that file
 * is missing, then registers ChestListener. It also manages chests.sf, a YAML file where
 * ChestListener and SaveFile keep the chest counter and each saved chest's type and items. The /ct
 * command gives an operator a chest named like a generated one.
 */
package ykt.BeYkeRYkt.ChestTransport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ChestTransport extends JavaPlugin {
	private FileConfiguration customConfig = null;
	private File customConfigFile = null;
	/**
	 * Constructing SaveFile here sets its static plugin reference when the plugin object is
	 * created, before onEnable, so the static save and load methods can reach chests.sf.
	 */
	public SaveFile sf = new SaveFile(this);
	
	public void onEnable() {
		PluginDescriptionFile pdFile = this.getDescription();
		try {
			FileConfiguration fc = this.getConfig();
			// Defaults are added only when config.yml does not exist yet, so edited strings are
			// left as they are. copyDefaults is on just for the save, so the defaults are written
			// into the file.
			if(!new File(this.getDataFolder(), "config.yml").exists()) {
					fc.options().header("ChestTransport v" + pdFile.getVersion() + " Configuration" + "\nby ExampleDev");
					fc.addDefault("Strings.filledChest", "Filled with Chest");
					fc.addDefault("Strings.needChest", "Requires a second chest");
					fc.addDefault("Strings.warning", "Not recommended to put a chest near the chest with a different name because it can lead to the loss of these things chests" );
					fc.addDefault("Strings.lore","Busy %AMOUNT% of %SIZE% of cells");
					fc.addDefault("Strings.saveChest","Your chest is saved as");
					fc.options().copyDefaults(true);
					this.saveConfig();
					fc.options().copyDefaults(false);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Bukkit.getPluginManager().registerEvents(new ChestListener(this), this);
		this.getLogger().info("Plugin is Enabled");
	}
	
	public void onDisable() {
		this.getLogger().info("Plugin is Disabled");
	}
	/**
	 * Reads chests.sf from the data folder, where an absent file gives an empty config. A
	 * chests.sf bundled in the jar, if any, supplies the defaults.
	 */
	public void reloadCustomConfig() {
	    if (customConfigFile == null) {
	    customConfigFile = new File(getDataFolder(), "chests.sf");
	    }
	    customConfig = YamlConfiguration.loadConfiguration(customConfigFile);

	    // Look for defaults in the jar
	    InputStream defConfigStream = this.getResource("chests.sf");
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        customConfig.setDefaults(defConfig);
	    }
	}

	public FileConfiguration getCustomConfig() {
	    if (customConfig == null) {
	        reloadCustomConfig();
	    }
	    return customConfig;
	}
	public void saveCustomConfig() {
	    // Does nothing until reloadCustomConfig has run, because only that method sets
	    // customConfigFile. Write failures are logged, not thrown.
	    if (customConfig == null || customConfigFile == null) {
	    return;
	    }
	    try {
	        getCustomConfig().save(customConfigFile);
	    } catch (IOException ex) {
	        this.getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
	    }
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Only operator players running ct are handled. A console sender, a non-op or more than
		// one argument returns false, which makes Bukkit show the command's usage.
		if((sender instanceof Player) && (sender.isOp()) && cmd.getName().equalsIgnoreCase("ct")) {
			if(args.length == 0) {
			    sender.sendMessage(ChatColor.RED + "Usage: /ct [number chest]");
			    return true;
			}
			if(args.length == 1) {
				ItemStack Chest = new ItemStack(Material.CHEST,1); 
				ItemMeta im = Chest.getItemMeta();
				ArrayList<String> Chest_lore = new ArrayList<String>();
				Chest_lore.add("Spawned by " + sender.getName());
				// The name matches the break handler's "filledChest : N" form and the lore is
				// non-empty. If chests.sf holds that name, placing this chest loads the saved
				// items.
				im.setDisplayName(getConfig().getString("Strings.filledChest") + " : " + args[0]);
				im.setLore(Chest_lore);
				Chest.setItemMeta(im);
				((Player) sender).getInventory().addItem(Chest);
				return true;			
			}

			}

		return false;

	}

	
}
