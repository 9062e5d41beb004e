package me.sydedex.metaldetectors.main.nms;

import me.sydedex.metaldetectors.main.actionbars.Actionbars_matching;

import org.bukkit.entity.Player;

public class NMS_v1_12_R1 implements NMS {

	/**
	 * Timings in ticks: 1 s fade in, 2 s shown, 1 s fade out.
	 */
	@Override
	public void sendTitle(Player player, String title, String subtitle) {
		player.sendTitle(title, subtitle, 20, 40, 20);
	}

	@Override
	public void sendActionbar(Player player, String message) {
		Actionbars_matching.sendActionbar(player, message);
	}

}
