// Stand-in for org.bukkit's InventoryClickEvent: a player clicked a slot of the menu open on their screen, or shift-clicked an item of their own into it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player player;
	private final Inventory inventory;
	private final ItemStack item;

	public InventoryClickEvent(Player player, Inventory inventory, ItemStack item) {
		this.player = player;
		this.inventory = inventory;
		this.item = item;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return item;
	}

	public boolean cancelled;

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
