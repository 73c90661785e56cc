// Stand-in for org.bukkit's Inventory: numbered slots under a title.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	public final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void addItem(ItemStack item) {
		// Bukkit returns items that did not fit; this stub drops them when full.
		int free = Arrays.asList(slots).indexOf(null);
		if (free >= 0) {
			slots[free] = item;
		}
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				text.append(" ").append(slot).append(" ").append(slots[slot]).append(";");
			}
		}
		return text.toString();
	}
}
