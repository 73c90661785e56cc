/*
 * Builds a 27-slot heal menu whose items restore health, hunger, or both, plus a book back to
 * MainGui.main. onInventoryClick finds the menu by title, cancels the click, then tests the
 * clicked item's display name against each label. Each label contains none of the others, so at
 * most one action runs per click.
 */
package me.MelroRio.MiniEssentials;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HealGui implements Listener{

	public static Inventory main;
	public static Inventory heal;
	
	public HealGui() {
		// Static and replaced by each new HealGui; clicks are matched against whichever menu was
		// built last.
		heal=Bukkit.getServer().createInventory(null,27, "§1Heal Menu");
		heal.setItem(10, heal());
		heal.setItem(14, all());
		// Slot order does not matter: All sits in 14 and Feed in 12, columns 5 and 3 of the middle
		// row.
		heal.setItem(12, feed());
		heal.setItem(16, previousPage());
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		if(!(e.getInventory().getName().equalsIgnoreCase(heal.getName()))) {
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
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aHeal")) {
			e.setCancelled(true);
			// 20 health is ten hearts, the default maximum.
			p.setHealth(20);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aAll")) {
			e.setCancelled(true);
			// 20 is a full hunger bar; All sets both values in one click.
			p.setFoodLevel(20);
			p.setHealth(20);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§aFeed")) {
			e.setCancelled(true);
			p.setFoodLevel(20);
		}
		if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§a<-- Previus Page")) {
			e.setCancelled(true);
			p.openInventory(MainGui.main);
		}
		
	}
	
	public ItemStack heal() {
		ItemStack is = new ItemStack(Material.RED_ROSE);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aHeal");
		is.setItemMeta(im);
		return is;
	}
	
	public ItemStack all() {
		ItemStack is = new ItemStack(Material.APPLE);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aAll");
		is.setItemMeta(im);
		return is;
	}
	
	public ItemStack feed() {
		ItemStack is = new ItemStack(Material.COOKED_BEEF);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§aFeed");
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
