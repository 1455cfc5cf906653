/*
 * Turns a chest that holds items into a single named chest item when it is broken, and restores
 * the saved contents when that item is placed again. On break, the handler picks a name: the
 * inventory's own name if chests.sf already has that key, otherwise the configured filled-chest
 * string plus a counter. It then drops a chest item with that name and lore, stores the contents
 * under the name through SaveFile, clears and removes the block, and cancels the event. On place,
 * the display name of the item in hand is looked up in chests.sf. Its stored SINGLE or DOUBLE type
 * must match the placed chest before SaveFile loads the items back. The counter and the last
 * chosen name are fields shared by every event this listener handles.
 */
package ykt.BeYkeRYkt.ChestTransport;

import java.util.ArrayList;

import net.minecraft.server.v1_5_R3.TileEntity;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.craftbukkit.v1_5_R3.CraftWorld;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChestListener implements Listener {
	public ChestTransport plugin;
	/**
	 * Last counter used for generated names. The constructor replaces this 1 with the stored
	 * "Chests" value, and each generated name increments it and writes it back, so numbering
	 * continues after a restart.
	 */
	public int number = 1;
	/**
	 * Name chosen by the latest break. It is a field, so the save and the message after the naming
	 * branches read it; when tile is null no branch sets it, and the value from an earlier break
	 * is used.
	 */
	public String nameChest = null;
	public String name = null;
	
	public ChestListener(ChestTransport plugin) {
		this.plugin = plugin;
		// getInt gives 0 when "Chests" is absent, so the first generated name ends in " : 1".
		// Calling getCustomConfig here also loads chests.sf, which saveCustomConfig needs before
		// it will write anything.
		number = plugin.getCustomConfig().getInt("Chests");
	}

	@EventHandler
	@SuppressWarnings("unused")
	public void BlockBreakEvent(BlockBreakEvent event) {
		// Breaks that another handler already cancelled are ignored, so nothing is dropped or
		// saved for them.
		if(event.isCancelled()) return;
		InventoryHolder ih;
		Block block = event.getBlock();
		if(block.getType() == Material.CHEST) {
			 // Asking the block state's inventory for its holder gives a DoubleChest when the
			 // chest has a neighbour and a Chest otherwise, which selects one of the two branches
			 // below.
			 ih = ((InventoryHolder)block.getState()).getInventory().getHolder();
			int x = 0;
			if (ih instanceof DoubleChest) {
				DoubleChest dc = (DoubleChest) ih;
				int size = dc.getInventory().getSize();
		    	for (ItemStack its : dc.getInventory().getContents())
		    		if (its!=null) x++;
		    	// Only chests with at least one occupied slot are captured; an empty chest leaves
		    	// the event alone and breaks as usual.
		    	if (x > 0) {
		    		// The tile entity is looked up through the CraftBukkit world. If none is
		    		// found, no item is dropped, but the contents are still saved and cleared
		    		// below.
		    		TileEntity tile = ((CraftWorld)block.getWorld()).getTileEntityAt(block.getX(), block.getY(), block.getZ());
		    		if(tile!=null) {
		    			String inv = dc.getInventory().getName();
		    			if(inv != null) {
		    			// When the chest's inventory name is already a key in chests.sf, that name
		    			// is reused, so the save below overwrites that entry instead of creating a
		    			// new numbered one.
		    			if(plugin.getCustomConfig().get(inv) !=null) {
		    				// %AMOUNT% becomes the occupied-slot count and %SIZE% the slot count
		    				// of the broken block's chest inventory. With the default lore, 3
		    				// stacks in a 27-slot chest read "Busy 3 of 27 of cells".
		    				String loreConfig = plugin.getConfig().getString("Strings.lore");
		    				String xs = Integer.toString(x);
		    				loreConfig = loreConfig.replace("%AMOUNT%", xs);
		    				String size_chest = Integer.toString(((org.bukkit.block.Chest)block.getState()).getInventory().getSize());
		    				loreConfig = loreConfig.replace("%SIZE%", size_chest);
		    				name = inv;
		    				nameChest = name;
		    				// The dropped item carries only the name and lore. The contents go to
		    				// chests.sf through SaveFile, keyed by this display name, which the
		    				// place handler reads back.
		    				ItemStack Chest = new ItemStack(block.getType(),1); 
		    				ItemMeta im = Chest.getItemMeta();
		    				ArrayList<String> Chest_lore = new ArrayList<String>();
		    				Chest_lore.add(ChatColor.GRAY + loreConfig);
		    				// The place handler checks the stored inventory-type, not this line.
		    				// Having any lore at all is what makes it look the name up.
		    				Chest_lore.add(ChatColor.GRAY + "Type: " + ChatColor.RESET + "Double");
		    				im.setLore(Chest_lore);
		    				im.setDisplayName(nameChest);
		    				Chest.setItemMeta(im);
		    				block.getWorld().dropItemNaturally(block.getLocation(), Chest);
		    			}
		    			else {
		    				String loreConfig = plugin.getConfig().getString("Strings.lore");
		    				String xs = Integer.toString(x);
		    				loreConfig = loreConfig.replace("%AMOUNT%", xs);
		    				String size_chest = Integer.toString(((org.bukkit.block.Chest)block.getState()).getInventory().getSize());
		    				loreConfig = loreConfig.replace("%SIZE%", size_chest);	
		    				
		    				name = plugin.getConfig().getString("Strings.filledChest");
		    				// With the default string and a stored count of 4, number becomes 5
		    				// and the name is "Filled with Chest : 5". The count is written to
		    				// chests.sf at once, so the next break gets 6.
		    				number++;
		    				nameChest = name  + " : " + number;
		    				plugin.getCustomConfig().set("Chests", number);
							plugin.getConfig().options().copyDefaults(true);
							plugin.saveCustomConfig();
							plugin.getConfig().options().copyDefaults(false);

		    				ItemStack Chest = new ItemStack(block.getType(),1); 
		    				ItemMeta im = Chest.getItemMeta();
		    				ArrayList<String> Chest_lore = new ArrayList<String>();
		    				Chest_lore.add(ChatColor.GRAY + loreConfig);
		    				Chest_lore.add(ChatColor.GRAY + "Type: " + ChatColor.RESET + "Double");
		    				im.setLore(Chest_lore);
		    				im.setDisplayName(nameChest);
		    				Chest.setItemMeta(im);
		    				block.getWorld().dropItemNaturally(block.getLocation(), Chest);
		    				
		    			}
		    			}
		    			else {
		    				// A chest whose inventory has no name gets the same fresh numbered
		    				// name as the branch above.
		    				String loreConfig = plugin.getConfig().getString("Strings.lore");
		    				String xs = Integer.toString(x);
		    				loreConfig = loreConfig.replace("%AMOUNT%", xs);
		    				String size_chest = Integer.toString(((org.bukkit.block.Chest)block.getState()).getInventory().getSize());
		    				loreConfig = loreConfig.replace("%SIZE%", size_chest);
		    				
		    				name = plugin.getConfig().getString("Strings.filledChest");
		    				number++;
		    				nameChest = name  + " : " + number;
		    				plugin.getCustomConfig().set("Chests", number);
							plugin.getCustomConfig().options().copyDefaults(true);
							plugin.saveCustomConfig();
							plugin.getCustomConfig().options().copyDefaults(false);
							
		    				ItemStack Chest = new ItemStack(block.getType(),1); 
		    				ItemMeta im = Chest.getItemMeta();
		    				ArrayList<String> Chest_lore = new ArrayList<String>();
		    				Chest_lore.add(ChatColor.GRAY + loreConfig);
		    				Chest_lore.add(ChatColor.GRAY + "Type: " + ChatColor.RESET + "Double");
		    				im.setLore(Chest_lore);
		    				im.setDisplayName(nameChest);
		    				Chest.setItemMeta(im);
		    				block.getWorld().dropItemNaturally(block.getLocation(), Chest);
		    			}
		    		}
		    		// size is the double chest's full slot count; for example, 54 exceeds 32, so
		    		// SaveFile records DOUBLE, which the place handler later requires.
		    		SaveFile.SaveInventoryFile(block, nameChest, size);
			    	

		    		((org.bukkit.block.Chest)block.getState()).getInventory().clear();
		    		// The inventory is cleared first and the break is then cancelled after the
		    		// block is set to air. This stops the normal chest drop, so the named item
		    		// dropped above is the only thing left.
		    		event.getBlock().setType(Material.AIR);
		    		event.setCancelled(true);
		    		String save = plugin.getConfig().getString("Strings.saveChest");
		    		event.getPlayer().sendMessage(ChatColor.GOLD + "[ChestTransport]" + ChatColor.GREEN +  save + " " + ChatColor.RESET + nameChest);

		    	}
			}
	    	else if (ih instanceof Chest) {
	    	// A single chest follows the same steps with "Single" in the lore. Its slot count, 27
	    	// for a normal chest, is not above 32, so SaveFile records SINGLE.
	    	Chest chest = (Chest) ih;
	    	int size = chest.getInventory().getSize();
	    	for (ItemStack its : chest.getInventory().getContents())
	    		if (its!=null) x++;
	    	if (x > 0) {
	    		TileEntity tile = ((CraftWorld)block.getWorld()).getTileEntityAt(block.getX(), block.getY(), block.getZ());
	    		if(tile!=null) {
	    			String inv = ((org.bukkit.block.Chest)block.getState()).getInventory().getName();
	    			if(inv != null) {
	    			if(plugin.getCustomConfig().get(inv) !=null) {
	    				String loreConfig = plugin.getConfig().getString("Strings.lore");
	    				String xs = Integer.toString(x);
	    				loreConfig = loreConfig.replace("%AMOUNT%", xs);
	    				String size_Chest = Integer.toString(((org.bukkit.block.Chest)block.getState()).getInventory().getSize());
	    				loreConfig = loreConfig.replace("%SIZE%", size_Chest);
	    				name = inv;
	    				nameChest = name;
	    				ItemStack Chest = new ItemStack(block.getType(),1); 
	    				ItemMeta im = Chest.getItemMeta();
	    				ArrayList<String> Chest_lore = new ArrayList<String>();
	    				Chest_lore.add(ChatColor.GRAY + loreConfig);
	    				Chest_lore.add(ChatColor.GRAY + "Type: " + ChatColor.RESET + "Single");
	    				im.setLore(Chest_lore);
	    				im.setDisplayName(nameChest);
	    				Chest.setItemMeta(im);
	    				block.getWorld().dropItemNaturally(block.getLocation(), Chest);
	    			}
	    			else {
	    				String loreConfig = plugin.getConfig().getString("Strings.lore");
	    				String xs = Integer.toString(x);
	    				loreConfig = loreConfig.replace("%AMOUNT%", xs);
	    				String size_Chest = Integer.toString(((org.bukkit.block.Chest)block.getState()).getInventory().getSize());
	    				loreConfig = loreConfig.replace("%SIZE%", size_Chest);	    				
	    				name = plugin.getConfig().getString("Strings.filledChest");
	    				number++;
	    				nameChest = name  + " : " + number;
	    				plugin.getCustomConfig().set("Chests", number);
						plugin.getCustomConfig().options().copyDefaults(true);
						plugin.saveCustomConfig();
						plugin.getCustomConfig().options().copyDefaults(false);

	    				ItemStack Chest = new ItemStack(block.getType(),1); 
	    				ItemMeta im = Chest.getItemMeta();
	    				ArrayList<String> Chest_lore = new ArrayList<String>();
	    				Chest_lore.add(ChatColor.GRAY + loreConfig);
	    				Chest_lore.add(ChatColor.GRAY + "Type: " + ChatColor.RESET + "Single");
	    				im.setLore(Chest_lore);
	    				im.setDisplayName(nameChest);
	    				Chest.setItemMeta(im);
	    				block.getWorld().dropItemNaturally(block.getLocation(), Chest);
	    				
	    			}
	    			}
	    			else {
	    				String loreConfig = plugin.getConfig().getString("Strings.lore");
	    				String xs = Integer.toString(x);
	    				loreConfig = loreConfig.replace("%AMOUNT%", xs);
	    				String size_Chest = Integer.toString(((org.bukkit.block.Chest)block.getState()).getInventory().getSize());
	    				loreConfig = loreConfig.replace("%SIZE%", size_Chest);
	    				
	    				name = plugin.getConfig().getString("Strings.filledChest");
	    				number++;
	    				nameChest = name  + " : " + number;
	    				plugin.getCustomConfig().set("Chests", number);
						plugin.getCustomConfig().options().copyDefaults(true);
						plugin.saveCustomConfig();
						plugin.getCustomConfig().options().copyDefaults(false);
						
	    				ItemStack Chest = new ItemStack(block.getType(),1); 
	    				ItemMeta im = Chest.getItemMeta();
	    				ArrayList<String> Chest_lore = new ArrayList<String>();
	    				Chest_lore.add(ChatColor.GRAY + loreConfig);
	    				Chest_lore.add(ChatColor.GRAY + "Type: " + ChatColor.RESET + "Single");
	    				im.setLore(Chest_lore);
	    				im.setDisplayName(nameChest);
	    				Chest.setItemMeta(im);
	    				block.getWorld().dropItemNaturally(block.getLocation(), Chest);
	    			}
	    		}
	    		SaveFile.SaveInventoryFile(block, nameChest, size);
		    			    	
		    	((org.bukkit.block.Chest)block.getState()).getInventory().clear();
		    	event.getBlock().setType(Material.AIR);
		    	event.setCancelled(true);
		    	String save = plugin.getConfig().getString("Strings.saveChest");
		    	event.getPlayer().sendMessage(ChatColor.GOLD + "[ChestTransport]" + ChatColor.GREEN +  save + " " + ChatColor.RESET + nameChest);
	
		    	}
	    }
		}
		
	}
	/**
	 * Restores a transported chest. The display name in hand is used only when the item has lore,
	 * as items from the break handler and from /ct do, and only if chests.sf holds that key.
	 */
	@SuppressWarnings("unused")
	@EventHandler
	public void BlockPlaceEvent(BlockPlaceEvent event) {
		if(event.isCancelled()) return;
		Block block = event.getBlock();
		InventoryHolder ih;
		ItemMeta meta = event.getPlayer().getItemInHand().getItemMeta();
		String name = meta.getLore() != null ? meta.getDisplayName() : null;
		if(block.getType() == Material.CHEST) {
			ih = ((InventoryHolder)block.getState()).getInventory().getHolder();
			if (ih instanceof Chest) {
				Chest chest = (Chest) ih;
		    	if(name != null)
				if(plugin.getCustomConfig().get(name) != null) {
					
					// The type strings are compared constant-first, so a missing inventory-type
					// matches neither and the chest is placed empty. A stored DOUBLE placed alone
					// is cancelled with the needChest message.
					if("SINGLE".equals(plugin.getCustomConfig().getString(name+".inventory-type"))) {
						SaveFile.LoadInventoryFile(block,name);
					} else
					if("DOUBLE".equals(plugin.getCustomConfig().getString(name+".inventory-type"))) {
						String need = plugin.getConfig().getString("Strings.needChest");
						event.setCancelled(true);
						event.getPlayer().sendMessage(ChatColor.GOLD + "[ChestTransport]" + ChatColor.RED + need);
					} 
				}
			} else
	    	if (ih instanceof DoubleChest) {
				DoubleChest dc = (DoubleChest) ih;
				if(name != null)
				if(plugin.getCustomConfig().get(name) != null) {
					// When the placed chest forms a double, a stored DOUBLE is loaded through
					// SaveFile. A stored SINGLE is cancelled with the warning message.
					if("DOUBLE".equals(plugin.getCustomConfig().getString(name+".inventory-type"))) {
					SaveFile.LoadInventoryFile(block,name);
					} else
						if("SINGLE".equals(plugin.getCustomConfig().getString(name+".inventory-type"))) {
							
							event.setCancelled(true);
							String warn = plugin.getConfig().getString("Strings.warning");
							event.getPlayer().sendMessage(ChatColor.GOLD + "[ChestTransport]" + ChatColor.RED + warn);
						} 
				}
	    	}
		}
	}

}
