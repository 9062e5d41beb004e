// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
