// Stand-in for org.bukkit's Player: a player on the stand-in server, with the state that the plug-ins change.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final String name;
	public Location location;
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public int food = 20;
	public boolean allowFlight;
	public boolean flying;
	public Inventory open;
	public final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Bukkit sends the text unchanged; this stub prefixes the bracketed name.
		super.sendMessage("[" + name + "] " + message);
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/**
	 * Bukkit rejects health outside zero to maximum; this stub keeps any value.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void openInventory(Inventory menu) {
		open = menu;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}
}
