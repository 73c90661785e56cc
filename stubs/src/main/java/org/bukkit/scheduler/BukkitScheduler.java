// Stand-in for org.bukkit's BukkitScheduler: queues a task for the stand-in server's tick count.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		Server server = Bukkit.getServer();
		server.tasks.put(task, server.ticks + delay);
	}
}
