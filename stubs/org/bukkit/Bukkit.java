// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit;

import org.bukkit.craftbukkit.v1_5_R3.CraftServer;

public final class Bukkit {
	private static CraftServer server;

	public static void setServer(CraftServer server) {
		// Replaces any earlier server; Bukkit throws when one is set.
		Bukkit.server = server;
	}

	/** The server itself registers listeners and calls events. */
	public static CraftServer getPluginManager() {
		return server;
	}
}
