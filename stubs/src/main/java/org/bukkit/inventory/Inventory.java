// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	String getTitle();

	/** The kept stack itself, or null for an empty slot. */
	ItemStack getItem(int index);

	/** Keeps a copy of item. */
	void setItem(int index, ItemStack item);

	/** Keeps a copy of each item; gives back, by argument index, those that did not fit. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
