/*
 * Builds a 27-slot chest menu with four named buttons and handles clicks in it. The constructor
 * fills the shared static main inventory using the item-builder methods. onInventoryClick
 * recognises the menu by its title and cancels the click so items stay put. It then acts on the
 * button's display name: it opens the gamemode, fly or heal menus held by other classes, or it
 * empties the player's inventory. The constructor must run before any click is handled, since the
 * handler reads main.
 */
package me.MelroRio.MiniEssentials;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGui implements Listener {
	/**
	 * Shared menu instance, replaced each time a MainGui is constructed.
	 */
	public static Inventory main;
	public static Inventory gm;
	public static Inventory fly;
	public static Inventory heal;

	public MainGui() {
		// 27 slots make three rows of nine; the buttons sit in the middle row at slots 10, 12, 14
		// and 16.
		main = Bukkit.getServer().createInventory(null, 27, "§5Main Menu");

		main.setItem(10, gm());
		main.setItem(12, fly());
		main.setItem(14, heal());
		main.setItem(16, clear());

	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The cast assumes only players can click inventories.
		Player p = (Player) e.getWhoClicked();
		// Matching is by title, ignoring case, so any inventory with this title is treated as the
		// menu.
		if (!e.getInventory().getName().equalsIgnoreCase(main.getName())) {
			return;
		}
		// Cancelled before the item checks, so clicks on empty slots or plain items in this view
		// also move nothing.
		e.setCancelled(true);
		if (e.getCurrentItem() == null) {
			return;
		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}
		// items without a custom name (e.g. in the player's own inventory) are not menu buttons
		if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {
			return;
		}
		// Names are matched with contains, and each check runs on its own.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§aGamemode")) {
			e.setCancelled(true);
			p.openInventory(GmGui.gm);
		}

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§aFly")) {
			e.setCancelled(true);
			p.openInventory(FlyGui.fly);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§aHeal")) {
			e.setCancelled(true);
			p.openInventory(HealGui.heal);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§aClear")) {
			e.setCancelled(true);
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
			
		}
	}

	/**
	 * Each builder returns a new stack whose display name is the text the click handler searches
	 * for, so renaming one means changing its contains check.
	 */
	public ItemStack gm() {
		ItemStack is = new ItemStack(Material.DIAMOND);
		ItemMeta im = is.getItemMeta();

		im.setDisplayName("§aGamemode");
		im.setLore(Arrays.asList("§2Select you gamemode"));
		is.setItemMeta(im);

		return is;
	}

	public ItemStack fly() {
		ItemStack is = new ItemStack(Material.FEATHER);
		ItemMeta im = is.getItemMeta();

		im.setDisplayName("§aFly");
		im.setLore(Arrays.asList("§2Enable/Disable you fly"));
		is.setItemMeta(im);

		return is;
	}

	public ItemStack heal() {
		ItemStack is = new ItemStack(Material.APPLE);
		ItemMeta im = is.getItemMeta();

		im.setDisplayName("§aHeal");
		im.setLore(Arrays.asList("§2You Heal/Feed o both"));
		is.setItemMeta(im);

		return is;
	}

	public ItemStack clear() {
		ItemStack is = new ItemStack(Material.TNT);
		ItemMeta im = is.getItemMeta();

		im.setDisplayName("§aClear");
		im.setLore(Arrays.asList("§2Delete you inventory"));
		is.setItemMeta(im);

		return is;
	}

}
