// Stand-in for org.bukkit's PluginManager: registers a plug-in's listeners with the stand-in server.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class PluginManager {
	public void registerEvents(Listener listener, Plugin plugin) {
		Bukkit.getServer().listeners.add(listener);
	}
}
