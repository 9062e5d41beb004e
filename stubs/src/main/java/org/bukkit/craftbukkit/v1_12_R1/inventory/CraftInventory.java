// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Keeps copies of what is put in; items without meta stack up to 64. */
public class CraftInventory implements Inventory {
	private final ItemStack[] items;
	private final String title;

	public CraftInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = slotFor(add[i]);
			if (slot < 0) left.put(i, add[i]);
			else if (items[slot] == null) setItem(slot, add[i]);
			else items[slot].setAmount(items[slot].getAmount() + add[i].getAmount());
		}
		return left;
	}

	/** A slot whose stack the item joins, else the first empty one, else -1. */
	private int slotFor(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			ItemStack kept = items[slot];
			if (kept != null && !kept.hasItemMeta() && !item.hasItemMeta() && kept.getType() == item.getType()
					&& kept.getDurability() == item.getDurability() && kept.getAmount() + item.getAmount() <= 64) return slot;
		}
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) return slot;
		}
		return -1;
	}
}
