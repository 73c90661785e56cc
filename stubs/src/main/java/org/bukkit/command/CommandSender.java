// Stand-in for org.bukkit's CommandSender: the console, or a player, who is sent messages and holds permissions.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
	public boolean op;

	public void sendMessage(String message) {
		Bukkit.getServer().out.println(message);
	}

	public boolean hasPermission(String name) {
		return op;
	}
}
