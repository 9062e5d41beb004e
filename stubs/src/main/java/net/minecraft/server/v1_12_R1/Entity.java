// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package net.minecraft.server.v1_12_R1;

public abstract class Entity {
	private static int entityCount;
	private final int id = ++entityCount;
	private double x, y, z;
	private int flags;

	public Entity(World world) {
	}

	public int getId() {
		return id;
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Flag 5 is invisible, 6 glowing. */
	public void setFlag(int flag, boolean value) {
		flags = value ? flags | 1 << flag : flags & ~(1 << flag);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + id + " at " + x + " " + y + " " + z
				+ ((flags & 1 << 6) != 0 ? " glowing" : "") + ((flags & 1 << 5) != 0 ? " invisible" : "");
	}
}
