package me.sydedex.metaldetectors.main;

import java.util.HashMap;

import me.sydedex.metaldetectors.handlers.DetectorHandler;

import net.minecraft.server.v1_12_R1.EntityShulker;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Highlights blocks with a shulker that exists only in one client's view: its spawn and destroy
 * packets go to a single connection, and it is never added to the server world.
 */
public class addGlow implements Listener {

	/**
	 * Keyed by block coordinates so onBreak can look entries up with getBlock().getLocation().
	 * Entries are removed in onBreak and at despawn, and a later call for the same block replaces
	 * the entry.
	 */
	public static HashMap<Location, EntityShulker> shulkers = new HashMap<>();
	
	public static void sendGlowingBlock(Player p, Location loc, long ticks) {
		PlayerConnection connection = ((CraftPlayer)p).getHandle().playerConnection;
		EntityShulker shulker = new EntityShulker(((CraftWorld)loc.getWorld()).getHandle());
		// Centred on the block's x/z so the shulker's one-block body lines up with the block.
		shulker.setLocation(loc.getBlockX() + 0.5, loc.getBlockY(), loc.getBlockZ() + 0.5, 0.0f, 0.0f);
		// Entity flags: 6 = glowing, 5 = invisible
		shulker.setFlag(6, true);
		shulker.setFlag(5, true);
		PacketPlayOutSpawnEntityLiving spawnPacket = new PacketPlayOutSpawnEntityLiving(shulker);
		connection.sendPacket(spawnPacket);

		// The key is rebuilt from integer coordinates with zero yaw/pitch so it equals a block
		// location.
		Location key = new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
		shulkers.put(key, shulker);

		// Despawn delay is ticks plus 100 to under 200 extra ticks. For ticks=200 the destroy
		// packet goes out between tick 300 and 399. The entry goes with it, unless a later call
		// has replaced it.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(shulker.getId());
				connection.sendPacket(packet);
				if(shulkers.remove(key, shulker)) DetectorHandler.locations.remove(key);
			}
		}, ticks + (long) ((Math.random() + 1.0) * 100.0));
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Location loc = e.getBlock().getLocation();

		// Acts only when the block is in both collections. The destroy packet goes only to the
		// breaking player, not to other players who received the spawn.
		if(DetectorHandler.locations.contains(loc)) {
			if(shulkers.containsKey(loc)) {
				PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(shulkers.get(loc).getId());
				PlayerConnection connection = ((CraftPlayer)e.getPlayer()).getHandle().playerConnection;
				connection.sendPacket(packet);
				shulkers.remove(loc);
				DetectorHandler.locations.remove(loc);
			}
		}
	}
	
}
