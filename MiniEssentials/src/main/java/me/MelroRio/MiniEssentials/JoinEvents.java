/*
 * Listener that sends each joining player five lines read from the config keys line1 to line5,
 * turning & codes into § codes. It reads the config through the Main instance it is given, and
 * Main's onEnable registers it.
 */
package me.MelroRio.MiniEssentials;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvents implements Listener{
	
	private final Main plugin;
	
	public JoinEvents(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		p.sendMessage(plugin.getConfig().getString("line1")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("line2")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("line3")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("line4")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("line5")
				.replaceAll("&", "§"));
	}

}
