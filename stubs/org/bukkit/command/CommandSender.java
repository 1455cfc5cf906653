// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** A player or the console; keeps and prints what it is sent. */
public class CommandSender {
	private final String name;
	private final boolean op;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
