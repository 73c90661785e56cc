/*
 * Runs a delayed spawn teleport for one player, using the tp list and spawn point of the
 * CmdSetSpawn it is given.
 */
package me.MelroRio.MiniEssentials;

import org.bukkit.entity.Player;

class TeleportTask implements Runnable {
	final Player player;
	final CmdSetSpawn spawnCmd;

	TeleportTask(CmdSetSpawn spawnCmd, Player player) {
		
		this.spawnCmd = spawnCmd;
		this.player = player;		
		
	}

	@Override
	public void run() {
		
		// Absence from the list means the player moved during the wait, so no teleport happens.
		if(spawnCmd.tp.contains(player)) {
			player.teleport(spawnCmd.getSpawnLocation());
			player.sendMessage("Teported");
			spawnCmd.tp.remove(player);
		}else{
			player.sendMessage("");
		}
		
	}
}
