/*
 * Builds a 27-slot gamemode menu and maps clicks on its items to survival, creative or adventure
 * mode, or back to MainGui.main. The constructor fills the static inventory, and onInventoryClick
 * identifies it by title and each item by display name. Renaming an item in gms, gmc, gma or
 * previousPage without changing the matching contains test leaves that button doing nothing.
 */
package me.MelroRio.MiniEssentials;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GmGui implements Listener{

	public static Inventory main;
	public static Inventory gm;
	
	public GmGui() {
		// Each new GmGui replaces this static menu; the title is also the key the click handler
		// matches on.
		gm=Bukkit.getServer().createInventory(null,27, "§1Gamemode Menu");
		gm.setItem(10, gms());
		gm.setItem(12, gmc());
		gm.setItem(14, gma());
		// Slots 10, 12, 14 and 16 are columns 1, 3, 5 and 7 of the middle row.
		gm.setItem(16, previousPage());
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		
		// Titles are compared ignoring case, so any inventory named the same way also gets its
		// clicks cancelled here.
		if(!(e.getInventory().getName().equalsIgnoreCase(gm.getName()))) {
			return;
		}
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
		// contains rather than equals, so a name with extra text after these codes still matches.
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aGamemode: §2Survival")) {
			e.setCancelled(true);
			p.setGameMode(GameMode.SURVIVAL);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aGamemode: §2Creative")) {
			e.setCancelled(true);
			p.setGameMode(GameMode.CREATIVE);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aGamemode: §2Adventure")) {
			e.setCancelled(true);
			p.setGameMode(GameMode.ADVENTURE);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§a<-- Previus Page")) {
			e.setCancelled(true);
			p.openInventory(MainGui.main);
		}
	}
	
	public ItemStack gms() {
		ItemStack is = new ItemStack(Material.GRASS);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aGamemode: §2Survival");
		is.setItemMeta(im);
		return is;
	}
	
	public ItemStack gmc() {
		ItemStack is = new ItemStack(Material.BRICK);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aGamemode: §2Creative");
		is.setItemMeta(im);
		return is;
	}
	
	public ItemStack gma() {
		ItemStack is = new ItemStack(Material.WOOL);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aGamemode: §2Adventure");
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
