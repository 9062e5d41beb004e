// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BELL
}
