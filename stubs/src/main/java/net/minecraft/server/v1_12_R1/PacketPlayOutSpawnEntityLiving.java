// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutSpawnEntityLiving implements Packet {
	private final String entity;

	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		this.entity = entity.toString();
	}

	@Override
	public String toString() {
		return "spawn " + entity;
	}
}
