// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** The one player. What it sees is printed through the server. */
public class CraftPlayer implements Player {
	public final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	/** An operator has every node; any other player only these. */
	public final Set<String> permissions = new HashSet<>();
	public boolean op = true, sneaking;
	public Location location;
	public InventoryView view;
	private final CraftServer server;
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(CraftServer server, Location location) {
		this.server = server;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean isSneaking() {
		return sneaking;
	}

	@Override
	public boolean hasPermission(String name) {
		// With op, which starts true, every node passes, even one whose default is false, which
		// Bukkit withholds from operators unless granted.
		return op || permissions.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		// Prints instead of sending to a client, as sendTitle and playSound below also do.
		server.print("[chat] " + message);
	}

	@Override
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		server.print("[title] " + title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[sound] " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
	}

	@Override
	public CraftInventoryPlayer getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	/** Replaces the open view. */
	@Override
	public InventoryView openInventory(Inventory inventory) {
		server.print("[open] " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		server.printSlots("[open] ", inventory, -1);
		return view = new InventoryView(inventory, this);
	}
}
