// Stand-in for org.bukkit's Bukkit: static access to the one running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	/**
	 * A new scheduler on each call in this stub, where Bukkit returns the server's single
	 * scheduler.
	 */
	public static BukkitScheduler getScheduler() {
		return new BukkitScheduler();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static World getWorld(String name) {
		return name.equals(server.world.getName()) ? server.world : null;
	}
}
