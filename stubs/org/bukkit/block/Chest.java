// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R3.CraftWorld;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest implements InventoryHolder {
	private final Block block;

	public Chest(Block block) {
		this.block = block;
	}

	/** With a chest beside it, both halves, the lower x or z first. */
	public Inventory getInventory() {
		CraftWorld world = block.getWorld();
		int x = block.getX(), y = block.getY(), z = block.getZ();
		Block[] sides = { world.getBlockAt(x - 1, y, z), world.getBlockAt(x, y, z - 1), world.getBlockAt(x + 1, y, z), world.getBlockAt(x, y, z + 1) };
		for (int i = 0; i < sides.length; i++)
			if (sides[i].getType() == Material.CHEST)
				return i < 2 ? new DoubleChest(sides[i], block).getInventory() : new DoubleChest(block, sides[i]).getInventory();
		return new Inventory(this, block.tile);
	}
}
