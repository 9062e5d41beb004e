// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package net.minecraft.server.v1_12_R1;

public class WorldServer extends World {
}
