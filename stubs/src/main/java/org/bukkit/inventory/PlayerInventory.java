// Stand-in for org.bukkit's PlayerInventory: a player's 36 slots and 4 armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items;
	}
}
