// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package net.minecraft.server.v1_12_R1;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}
}
