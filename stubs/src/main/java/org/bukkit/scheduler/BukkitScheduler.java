// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Runs task once, after the server has run delay more ticks. */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
