// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit;

public enum Material {
	AIR, STONE, WORKBENCH, BARRIER, STAINED_GLASS_PANE, DIAMOND, BLAZE_ROD,
	WOOD_AXE, STONE_AXE, GOLD_AXE, IRON_AXE, DIAMOND_AXE,
	COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, LAPIS_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, EMERALD_ORE, QUARTZ_ORE,
	COAL_BLOCK, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, LAPIS_BLOCK, REDSTONE_BLOCK, EMERALD_BLOCK;

	/** The material of that exact name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
