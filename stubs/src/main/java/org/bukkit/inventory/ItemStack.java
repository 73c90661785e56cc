// Stand-in for org.bukkit's ItemStack: an item of a material, carrying its ItemMeta (amount and data are not kept).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemStack(Material type, int amount, short data) {
		this(type);
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return type + (meta.hasDisplayName() ? " " + meta.getDisplayName() : "");
	}
}
