// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** Raw slots below the top inventory's size are the top's; the next 27 are the player's slots 9-35, the last 9 the hotbar. */
public class InventoryView {
	private final Inventory top;
	private final HumanEntity player;

	public InventoryView(Inventory top, HumanEntity player) {
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public ItemStack getItem(int rawSlot) {
		return rawSlot < top.getSize() ? top.getItem(rawSlot) : player.getInventory().getItem(playerSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item) {
		if (rawSlot < top.getSize()) top.setItem(rawSlot, item);
		else player.getInventory().setItem(playerSlot(rawSlot), item);
	}

	private int playerSlot(int rawSlot) {
		int slot = rawSlot - top.getSize();
		return slot < 27 ? slot + 9 : slot - 27;
	}
}
