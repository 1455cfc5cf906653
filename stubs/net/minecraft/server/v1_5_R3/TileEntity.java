// Stand-in for the Minecraft 1.5.2 server's plugin API.
package net.minecraft.server.v1_5_R3;

import org.bukkit.inventory.ItemStack;

/** A chest's 27 slots and custom name. */
public class TileEntity {
	public final ItemStack[] items = new ItemStack[27];
	public String name;
}
