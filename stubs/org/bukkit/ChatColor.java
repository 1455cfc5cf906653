// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit;

public enum ChatColor {
	GOLD, GRAY, GREEN, RED, RESET;

	public String toString() {
		return "\u00A7" + "67acr".charAt(ordinal());
	}
}
