// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit;

public enum Material {
	AIR, STONE, CHEST, DIAMOND, GOLD_INGOT, COAL, APPLE
}
