/*
 * Enables a small Bukkit plug-in that saves its configuration with defaults filled in, greets each
 * joining player with five configured lines, and answers /gms, /gmc, /gma and /gm. The static
 * plugin field is set in onEnable and read by the join handler and the command replies, so both
 * need onEnable to have run first. Configured text goes through replaceAll from & to §, which
 * turns & colour codes into Minecraft's section-sign codes. The console may run only /gm, which
 * just lists the three mode commands.
 */
package me.MelroRio.JoinEffects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	public static Plugin plugin;

	public void onEnable() {
		
		plugin = this;
		
		// With copyDefaults on, saveConfig writes every default key that is missing from the file,
		// so a fresh install gets a complete config file to edit.
		getConfig().options().copyDefaults(true);
		
		saveConfig();
		
	Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "["
			+ ChatColor.GREEN + "MiniEssentialsa"
			+ ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "Enable!");
	// Registering this instance is what makes onPlayerJoin run, because the class is its own
	// listener.
	getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "["
				+ ChatColor.GREEN + "MiniEssentials"
				+ ChatColor.DARK_GRAY + "] " + ChatColor.RED + "Desable!");
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		
		// Each of the five keys must resolve from the file or the defaults: getString gives null
		// for a key that is in neither, and replaceAll on null throws.
		p.sendMessage(plugin.getConfig().getString("joinmessage-line1")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("joinmessage-line2")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("joinmessage-line3")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("joinmessage-line4")
				.replaceAll("&", "§"));
		p.sendMessage(plugin.getConfig().getString("joinmessage-line5")
				.replaceAll("&", "§"));
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Console senders leave p null, so the check below lets only /gm through with a null p,
		// and the /gm branch never touches p.
		Player p = sender instanceof Player ? (Player)sender : null;
		if(p == null && !cmd.getName().equalsIgnoreCase("gm")) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		// These are separate ifs rather than else-ifs, but a command has one name, so at most one
		// of them runs.
		if(cmd.getName().equalsIgnoreCase("gms")) {
		if(!(sender.hasPermission("gm.survival"))) {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
			return true; 
			}
		p.setGameMode(GameMode.SURVIVAL);
		sender.sendMessage(plugin.getConfig()
				.getString("setgamemode-survival")
				.replaceAll("&", "§"));
		}
		
		if(cmd.getName().equalsIgnoreCase("gmc")) {
		if(!(sender.hasPermission("gm.creative"))) {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
			return true; 
			}
		p.setGameMode(GameMode.CREATIVE);
		sender.sendMessage(plugin.getConfig()
				.getString("setgamemode-creative")
				.replaceAll("&", "§"));
		}
		
		if(cmd.getName().equalsIgnoreCase("gma")) {
		if(!(sender.hasPermission("gm.adventure"))) {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
			return true; 
			}
		p.setGameMode(GameMode.ADVENTURE);
		sender.sendMessage(plugin.getConfig()
				.getString("setgamemode-adventure")
				.replaceAll("&", "§"));
		}
		
		if(cmd.getName().equalsIgnoreCase("gm")) {
			sender.sendMessage(ChatColor.DARK_PURPLE + "/gms " + ChatColor.BLACK + "| " + ChatColor.LIGHT_PURPLE + "Set gamemode: Survival!");
			sender.sendMessage(ChatColor.DARK_PURPLE + "/gmc " + ChatColor.BLACK + "| " + ChatColor.LIGHT_PURPLE + "Set gamemode: Creative!");
			sender.sendMessage(ChatColor.DARK_PURPLE + "/gma " + ChatColor.BLACK + "| " + ChatColor.LIGHT_PURPLE + "Set gamemode: Adventure!");
			return true;
		}
		
		
		// Returning true even for an unmatched name means Bukkit never prints the command's usage
		// text.
		return true;
	}

}
