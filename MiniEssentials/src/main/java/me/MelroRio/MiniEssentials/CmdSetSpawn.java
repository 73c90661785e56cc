/*
 * Keeps one spawn point in spawn.yml and serves both the setspawn and spawn commands through
 * onCommand. setspawn saves the caller's position with setLocation and moves every online player
 * there. spawn reads the point back with getSpawnLocation: players with spawn.use go at once,
 * others after a delay. The tp list is shared by the delayed task and onMove, so moving before the
 * task runs drops the player and cancels the teleport.
 */
package me.MelroRio.MiniEssentials;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class CmdSetSpawn implements CommandExecutor, Listener{
	
	public File file = new File("plugins/MiniEssentials", "spawn.yml");
	/**
	 * Loaded once when the object is built; setLocation edits this copy and then saves it, so
	 * reads never go back to the file.
	 */
	public YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public void saveCfg() {
		try {
			cfg.save(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A list, so using spawn twice adds the player twice; each task and each move removes only one
	 * entry.
	 */
	public ArrayList<Player> tp = new ArrayList<Player>();
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(!(cs instanceof Player)) {
			cs.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player) cs;
		
		// Any arguments skip both blocks and the method still returns true, so no usage text is
		// shown.
		if(cmd.getName().equalsIgnoreCase("setspawn") && args.length == 0) {
			if(!(p.hasPermission("set.spawn"))) {
				p.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			}
			setLocation(p);
			
			for(Player player : Bukkit.getOnlinePlayers()) {
				player.teleport(p.getLocation());
				player.sendMessage("");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("spawn") && args.length == 0) {
			// Only the world key decides whether a spawn exists; the coordinates are not checked.
			if(cfg.getString(".spawn.World") == null) {
				p.sendMessage(ChatColor.RED + "The spawn has not been set!");
				return true;
			}
			if(p.hasPermission("spawn.use")) {
				p.teleport(getSpawnLocation());
				p.sendMessage("");
			}else{
				tp.add(p);
				p.sendMessage("");
				
				// teleport after 3 seconds unless the player moved in the meantime
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
					 
					public void run() {
						
						if(tp.contains(p)) {
							p.teleport(getSpawnLocation());
							p.sendMessage("Teported");
							tp.remove(p);
						}else{
							p.sendMessage("");
						}
						
					}
				}, 60L);
			}
		}
		return true;
	}
	
	public void setLocation(Player p) {
		cfg.set(".spawn.World", p.getLocation().getWorld().getName());
		cfg.set(".spawn.X", p.getLocation().getX());
		cfg.set(".spawn.Y", p.getLocation().getY());
		cfg.set(".spawn.Z", p.getLocation().getZ());
		cfg.set(".spawn.Pitch", p.getLocation().getPitch());
		cfg.set(".spawn.Yaw", p.getLocation().getYaw());
		saveCfg();
	}
	
	public Location getSpawnLocation() {
		
		// Missing numbers read as 0 through getDouble. A world name that is not loaded makes
		// Bukkit.getWorld return null.
		String world = cfg.getString(".spawn.World");
		double x = cfg.getDouble(".spawn.X");
		double y = cfg.getDouble(".spawn.Y");
		double z = cfg.getDouble(".spawn.Z");
		double Pitch = cfg.getDouble(".spawn.Pitch");
		double Yaw = cfg.getDouble(".spawn.Yaw");
		
		Location loc = new Location (Bukkit.getWorld(world), x, y, z);
		
		loc.setPitch((float)Pitch);
		loc.setYaw((float)Yaw);
		
		return loc;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// remove(Object) drops only the first matching entry.
		if(tp.contains(e.getPlayer())) {
			tp.remove(e.getPlayer());
		}
	}
}
