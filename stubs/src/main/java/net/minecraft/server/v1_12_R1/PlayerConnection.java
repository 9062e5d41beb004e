// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/** What the client would receive is printed. */
public class PlayerConnection {
	public void sendPacket(Packet packet) {
		((CraftServer) Bukkit.getServer()).print("[packet] " + packet);
	}
}
