package me.sydedex.metaldetectors.main.nms;

import org.bukkit.entity.Player;

/**
 * Titles and action bars, which the server versions send in their own ways.
 */
public interface NMS {

	void sendTitle(Player player, String title, String subtitle);

	void sendActionbar(Player player, String message);

}
