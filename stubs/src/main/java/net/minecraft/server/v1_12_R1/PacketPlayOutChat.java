// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent component;
	private final ChatMessageType type;

	public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
		this.component = component;
		this.type = type;
	}

	@Override
	public String toString() {
		return "chat " + type + " " + component.getText();
	}
}
