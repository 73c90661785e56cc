/*
 * Builds a 27-slot fly menu in the constructor and handles clicks in it: Enable turns flight on,
 * Disable turns it off, and the book opens MainGui.main. Items are told apart only by display
 * name. The names set in enable, disable and previousPage must therefore match the strings tested
 * in onInventoryClick, colour codes included.
 */
package me.MelroRio.MiniEssentials;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FlyGui implements Listener{

	public static Inventory main;
	public static Inventory fly;
	
	public FlyGui() {
		// Static and rebuilt on every construction, so clicks are compared against the menu from
		// the last FlyGui made.
		fly=Bukkit.getServer().createInventory(null,27, "§1Fly Menu");
		fly.setItem(10, enable());
		// Three rows of nine; slots 10, 13 and 16 are columns 1, 4 and 7 of the middle row (10 = 9
		// + 1).
		fly.setItem(13, disable());
		fly.setItem(16, previousPage());
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		if(!(e.getInventory().getName().equalsIgnoreCase(fly.getName()))) {
			return;
		}
		// Every click in this menu is cancelled before the item checks, so even clicks on empty or
		// unnamed slots move nothing.
		e.setCancelled(true);
		if(e.getCurrentItem() == null) {
			return;
		}
		if(e.getCurrentItem().getItemMeta() == null) {
			return;
		}
		if(!e.getCurrentItem().getItemMeta().hasDisplayName()) {
			return;
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aEnable")) {
			e.setCancelled(true);
			// Allowing flight comes first, since flying only takes effect for a player who may
			// fly.
			p.setAllowFlight(true);
			p.setFlying(true);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aDisable")) {
			e.setCancelled(true);
			p.setAllowFlight(false);
			p.setFlying(false);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§a<-- Previus Page")) {
			e.setCancelled(true);
			p.openInventory(MainGui.main);
		}
		
	}
	
	public ItemStack enable() {
		ItemStack is = new ItemStack(Material.INK_SACK, 1, DyeColor.LIME.getDyeData());
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aEnable");
		is.setItemMeta(im);
		return is;
	}
	
	public ItemStack disable() {
		ItemStack is = new ItemStack(Material.INK_SACK, 1, DyeColor.SILVER.getDyeData());
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aDisable");
		is.setItemMeta(im);
		return is;
	}
	
	public ItemStack previousPage() {
		ItemStack is = new ItemStack(Material.BOOK);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§a<-- Previus Page");
		is.setItemMeta(im);
		return is;
	}
	
}
