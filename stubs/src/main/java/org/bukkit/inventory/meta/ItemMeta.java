// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	/** Null when none is set. */
	String getDisplayName();

	void setDisplayName(String name);

	/** A new list, or null when none is set. */
	List<String> getLore();

	void setLore(List<String> lore);

	void addItemFlags(ItemFlag... itemFlags);

	ItemMeta clone();
}
