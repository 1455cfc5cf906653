// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
