// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	/** The held stack itself; an AIR stack for an empty hand. */
	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);
}
