// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.entity;

import net.minecraft.server.v1_5_R3.TileEntity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	/**
	 * Holds 27 slots here, fewer than a real player's 36.
	 */
	private final Inventory inventory = new Inventory(null, new TileEntity());
	private ItemStack itemInHand;

	public Player(String name, boolean op) {
		super(name, op);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
