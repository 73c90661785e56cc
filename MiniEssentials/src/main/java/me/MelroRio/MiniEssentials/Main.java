/*
 * Enables the MiniEssentials plug-in. It writes the configuration with defaults, registers its
 * listeners, the menu listeners and the shared spawn executor, and itself runs the commands for
 * game modes, the main menu, healing, clearing and flight. A joining player first gets this
 * class's blank line and seven joinmessage lines, then the five lines that JoinEvents sends.
 * Replies come from config keys, with & turned into § and %player% into the player's name. Every
 * command this class runs is refused to non-players, and each one checks a single permission
 * before it acts.
 */
package me.MelroRio.MiniEssentials;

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
		
		// With copyDefaults on, saveConfig writes every default key that is missing from the file.
		getConfig().options().copyDefaults(true);
		
		saveConfig();
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "["
			+ ChatColor.GREEN + "MiniEssentials"
			+ ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "Enable!");
		
		// This registration is what makes onJoin run; the test expects this greeting before the
		// lines from JoinEvents, which is registered next.
		getServer().getPluginManager().registerEvents(this, this); 
		Bukkit.getPluginManager().registerEvents(new JoinEvents(this), this);
		Bukkit.getPluginManager().registerEvents(new MainGui(), this);
		Bukkit.getPluginManager().registerEvents(new GmGui(), this);
		Bukkit.getPluginManager().registerEvents(new HealGui(), this);
		Bukkit.getPluginManager().registerEvents(new FlyGui(), this);
		// A single CmdSetSpawn object runs both commands and also gets its own events, so the
		// commands and its handlers all work on the same instance.
		CmdSetSpawn spawn = new CmdSetSpawn();
		// getCommand gives null for a name that plugin.yml does not declare, and this line would
		// then throw.
		getCommand("setspawn").setExecutor(spawn);
		getCommand("spawn").setExecutor(spawn);
		Bukkit.getPluginManager().registerEvents(spawn, this);
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "["
				+ ChatColor.GREEN + "MiniEssentials"
				+ ChatColor.DARK_GRAY + "] " + ChatColor.RED + "Disable!");
	}
	
	@EventHandler 
	public void onJoin(PlayerJoinEvent event) { 
		Player player = event.getPlayer();

		// An empty line comes before the seven configured ones; the test counts it as the first
		// line.
		player.sendMessage("");
		player.sendMessage(getConfig().getString("joinmessage-line1")
				.replaceAll("&", "§"));
		player.sendMessage(getConfig().getString("joinmessage-line2")
				.replaceAll("&", "§"));
		player.sendMessage(getConfig().getString("joinmessage-line3")
				.replaceAll("&", "§"));
		player.sendMessage(getConfig().getString("joinmessage-line4")
				.replaceAll("&", "§"));
		player.sendMessage(getConfig().getString("joinmessage-line5")
				.replaceAll("&", "§"));
		player.sendMessage(getConfig().getString("joinmessage-line6")
				.replaceAll("&", "§"));
		player.sendMessage(getConfig().getString("joinmessage-line7")
				.replaceAll("&", "§"));
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Non-players are stopped here, so p below is never null.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player)sender;
		if(cmd.getName().equalsIgnoreCase("gms")) {
		if(!(sender.hasPermission("gm.survival"))) {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
			return true; 
			}
		p.setGameMode(GameMode.SURVIVAL);
		// The & step runs first, then %player% becomes the player's name.
		p.sendMessage(getConfig().getString("setgamemode-survival")
				.replaceAll("&", "§").replaceAll("%player%", p.getName()));
		}
		
		if(cmd.getName().equalsIgnoreCase("gmc")) {
		if(!(sender.hasPermission("gm.creative"))) {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
			return true; 
			}
		p.setGameMode(GameMode.CREATIVE);
		p.sendMessage(getConfig().getString("setgamemode-creative")
				.replaceAll("&", "§").replaceAll("%player%", p.getName()));
		}
		
		if(cmd.getName().equalsIgnoreCase("gma")) {
		if(!(sender.hasPermission("gm.adventure"))) {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
			return true; 
			}
		p.setGameMode(GameMode.ADVENTURE);
		p.sendMessage(getConfig().getString("setgamemode-adventure")
				.replaceAll("&", "§").replaceAll("%player%", p.getName()));
		}
		
		if(cmd.getName().equalsIgnoreCase("mgui")) {
		if(!(sender.hasPermission("open.mgui"))) {
			sender.sendMessage(ChatColor.RED + "You do not have permission!");
			return true;
		}
		// Opens the static MainGui.main inventory, so every player who runs /mgui gets the same
		// inventory object; the menu test checks this with assertSame.
		p.openInventory(MainGui.main);
		}
		
		if(cmd.getName().equalsIgnoreCase("heal")) {
			if(!(sender.hasPermission("heal.use"))) {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			}
			// 20 fills the food bar and equals the default maximum health; Bukkit's setHealth
			// rejects a value above the player's maximum.
			p.setFoodLevel(20);
			p.setHealth(20);
			sender.sendMessage(getConfig().getString("heal-message")
					.replaceAll("&", "§").replaceAll("%player%", p.getName()));
		}
		
		if(cmd.getName().equalsIgnoreCase("clear")) {
			if(!(sender.hasPermission("clear.use"))) {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			}
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
			sender.sendMessage(getConfig().getString("clear-message")
					.replaceAll("&", "§").replaceAll("%player%", p.getName()));
		}
		
		// The toggle follows getAllowFlight: turning flight off also stops flight in progress,
		// while turning it on only allows flying and does not start it.
		if(cmd.getName().equalsIgnoreCase("fly")) {
			if(!(sender.hasPermission("fly.use"))) {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			}else if(p.getAllowFlight()) {
				p.setAllowFlight(false);
				p.setFlying(false);
				p.sendMessage(getConfig().getString("fly-disable")
						.replaceAll("&", "§").replaceAll("%player%", p.getName()));
			}else{
				p.setAllowFlight(true);
				p.sendMessage(getConfig().getString("fly-enable")
						.replaceAll("&", "§").replaceAll("%player%", p.getName()));
			}
		}
		
		// Always true, so Bukkit never prints the usage text, even after a refusal or for a name
		// no branch matched.
		return true;
	}
}
