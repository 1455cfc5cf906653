// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_5_R3.TileEntity;

/** The slots of one or two chests (or of a player). */
public class Inventory {
	private final InventoryHolder holder;
	private final TileEntity[] parts;

	public Inventory(InventoryHolder holder, TileEntity... parts) {
		this.holder = holder;
		this.parts = parts;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return parts.length * 27;
	}

	public String getName() {
		for (TileEntity part : parts)
			if (part.name != null) return part.name;
		return "Chest";
	}

	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[getSize()];
		for (int i = 0; i < contents.length; i++)
			contents[i] = parts[i / 27].items[i % 27];
		return contents;
	}

	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < getSize(); i++)
			parts[i / 27].items[i % 27] = i < contents.length ? contents[i] : null;
	}

	public void clear() {
		setContents(new ItemStack[0]);
	}

	public void addItem(ItemStack item) {
		List<ItemStack> contents = Arrays.asList(getContents());
		// Fills the first empty slot here; Bukkit merges into like stacks first and returns what
		// did not fit.
		contents.set(contents.indexOf(null), item);
		setContents(contents.toArray(new ItemStack[0]));
	}
}
