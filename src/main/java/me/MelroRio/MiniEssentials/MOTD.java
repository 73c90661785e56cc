package me.MelroRio.MiniEssentials;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MOTD extends JavaPlugin implements Listener{
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		p.sendMessage(getConfig().getString("line1")
				.replaceAll("&", "§"));
		p.sendMessage(getConfig().getString("line2")
				.replaceAll("&", "§"));
		p.sendMessage(getConfig().getString("line3")
				.replaceAll("&", "§"));
		p.sendMessage(getConfig().getString("line4")
				.replaceAll("&", "§"));
		p.sendMessage(getConfig().getString("line5")
				.replaceAll("&", "§"));
	}

}
