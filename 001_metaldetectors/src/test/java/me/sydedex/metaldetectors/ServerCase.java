package me.sydedex.metaldetectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plugin as the stand-in server does (plugin.yml, main class, onEnable) and acts
 * through its console lines.
 */
abstract class ServerCase {

	static final List<String> OFF = Arrays.asList("&7Status: &4&lOFF", "&7Auto-Get: &4&lOFF", "&7Tracker: &4&lOFF", "&7Glowing: &4&lOFF");

	CraftServer server;

	@BeforeEach
	void start() throws Exception {
		server = new CraftServer();
		server.loadPlugin(getClass().getClassLoader());
	}

	/** Carries out the lines and gives what was printed meanwhile. */
	List<String> run(String... lines) {
		server.printed.clear();
		for (String line : lines) server.run(line);
		return new ArrayList<>(server.printed);
	}

	/** Gives the tier's detector, enables it by sneak + right-click and turns the options on. */
	void enable(String tier, String... options) {
		run("/metaldetector " + tier, "sneak", "use", "sneak");
		for (String option : options) run("/metaldetector " + option);
	}

	static boolean saw(List<String> printed, String text) {
		return printed.stream().anyMatch(line -> line.contains(text));
	}

	static List<String> lore(ItemStack item) {
		return item.getItemMeta().getLore().stream().map(line -> line.replace('\u00A7', '&')).collect(Collectors.toList());
	}

	/** Holds an axe of the held item's material whose meta carries no name, as an enchanted one. */
	void holdUnnamedAxe() {
		ItemStack axe = new ItemStack(server.player.getItemInHand().getType());
		axe.setItemMeta(axe.getItemMeta());
		server.player.setItemInHand(axe);
	}

	List<String> lore() {
		return lore(server.player.getItemInHand());
	}

}
