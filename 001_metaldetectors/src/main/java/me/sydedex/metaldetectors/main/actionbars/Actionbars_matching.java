package me.sydedex.metaldetectors.main.actionbars;

import net.minecraft.server.v1_12_R1.ChatComponentText;
import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Actionbars_matching {

	/**
	 * A chat packet of type GAME_INFO is shown on the action bar, above the hotbar.
	 */
	public static void sendActionbar(Player p, String message) {
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(message), ChatMessageType.GAME_INFO);
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
	}

}
