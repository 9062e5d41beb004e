// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** A command that the plugin's plugin.yml declares. */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
