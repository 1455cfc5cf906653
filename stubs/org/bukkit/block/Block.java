// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.block;

import net.minecraft.server.v1_5_R3.TileEntity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R3.CraftWorld;

public class Block {
	private final CraftWorld world;
	private final int x, y, z;
	private Material type = Material.AIR;
	public TileEntity tile;

	public Block(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		tile = type == Material.CHEST ? new TileEntity() : null;
	}

	/**
	 * Null for any block but a chest in this stub; Bukkit always gives a BlockState.
	 */
	public Chest getState() {
		return tile == null ? null : new Chest(this);
	}

	public CraftWorld getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location();
	}
}
