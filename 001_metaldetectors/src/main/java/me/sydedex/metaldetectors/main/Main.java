package me.sydedex.metaldetectors.main;

import me.sydedex.metaldetectors.commands.MetalDetectorCommand;
import me.sydedex.metaldetectors.handlers.CustomRecipesHandler;
import me.sydedex.metaldetectors.handlers.CustomizerGUIHandler;
import me.sydedex.metaldetectors.handlers.DetectorHandler;
import me.sydedex.metaldetectors.main.nms.NMS;
import me.sydedex.metaldetectors.main.nms.NMS_v1_12_R1;

import org.bukkit.Sound;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin the server starts: it registers the listeners, the /metaldetector executor and the
 * recipe, and hands out the version-specific title and action bar sender.
 */
public class Main extends JavaPlugin {

	private static Main instance;
	private final NMS nms = new NMS_v1_12_R1();

	@Override
	public void onEnable() {
		instance = this;
		getServer().getPluginManager().registerEvents(new DetectorHandler(), this);
		getServer().getPluginManager().registerEvents(new CustomizerGUIHandler(), this);
		getServer().getPluginManager().registerEvents(new addGlow(), this);
		getCommand("metaldetector").setExecutor(new MetalDetectorCommand());
		CustomRecipesHandler.loadRecipes();
	}

	public static Main getInstance() {
		return instance;
	}

	public NMS getNMS() {
		return nms;
	}

	/** The sound played when metals are found. */
	public Sound getSound() {
		return Sound.BLOCK_NOTE_BELL;
	}

}
