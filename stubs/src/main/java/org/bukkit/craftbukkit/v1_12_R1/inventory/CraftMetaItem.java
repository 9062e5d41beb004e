// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
	private String displayName;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	@Override
	public boolean hasDisplayName() {
		// An empty name counts as set here, while Bukkit's own meta treats null and empty alike as
		// no name.
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	@Override
	public CraftMetaItem clone() {
		CraftMetaItem copy = new CraftMetaItem();
		copy.displayName = displayName;
		copy.lore = lore;
		copy.flags = EnumSet.copyOf(flags);
		return copy;
	}

	@Override
	public String toString() {
		return "name " + displayName + " lore " + lore;
	}
}
