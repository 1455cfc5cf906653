// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.craftbukkit.v1_5_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_5_R3.TileEntity;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class CraftWorld {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	public final List<ItemStack> drops = new ArrayList<ItemStack>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) blocks.put(key, new Block(this, x, y, z));
		return blocks.get(key);
	}

	public TileEntity getTileEntityAt(int x, int y, int z) {
		return getBlockAt(x, y, z).tile;
	}

	/**
	 * The item is only recorded in drops; Bukkit spawns an item entity.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item);
	}
}
