// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
	private final Block left, right;

	/**
	 * Built from two blocks here; Bukkit's takes a DoubleChestInventory.
	 */
	public DoubleChest(Block left, Block right) {
		this.left = left;
		this.right = right;
	}

	public Inventory getInventory() {
		return new Inventory(this, left.tile, right.tile);
	}
}
