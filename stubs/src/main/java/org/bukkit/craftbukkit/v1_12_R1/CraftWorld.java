// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/** A flat world: STONE below y 64 and AIR from there up, unless a block was set. Changes are printed. */
public class CraftWorld implements World {
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final WorldServer handle = new WorldServer();
	private final CraftServer server;

	public CraftWorld(CraftServer server) {
		this.server = server;
	}

	public WorldServer getHandle() {
		return handle;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		return new Block() {
			@Override
			public Material getType() {
				return blocks.getOrDefault(key, y < 64 ? Material.STONE : Material.AIR);
			}

			@Override
			public void setType(Material type) {
				blocks.put(key, type);
				server.print("[block] " + x + " " + y + " " + z + " " + type);
			}

			@Override
			public Location getLocation() {
				return new Location(CraftWorld.this, x, y, z);
			}
		};
	}
}
