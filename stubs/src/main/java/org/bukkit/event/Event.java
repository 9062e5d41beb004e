// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.event;

/** Every event here can be cancelled; the server reads that back once the listeners have run. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
