package me.MelroRio.MiniEssentials;

import org.bukkit.entity.Player;

class TeleportTask implements Runnable {
	final Player player;
	final CmdSetSpawn plugin;

	TeleportTask(CmdSetSpawn plugin, Player player) {
		
		this.plugin = plugin;
		this.player = player;		
		
	}

	@Override
	public void run() {
		
		if(plugin.tp.contains(player)) {
			player.teleport(plugin.getSpawnLocation());
			player.sendMessage("Teported");
			plugin.tp.remove(player);
		}else{
			player.sendMessage("");
		}
		
	}
}
