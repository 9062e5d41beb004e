/*
 * Drives the plugin through the server's console lines, with one test per feature a player meets:
 * the tiers and option toggles of the command, the customizer and its clicks, the workbench,
 * sneak-use status switching, the walking scan with its title, sound, action bar and glowing
 * shulker, block breaking, crafting and the command's refusals. Each test starts on a fresh
 * server. It checks either the printed lines or the held item's lore. Player state such as
 * sneaking and position carries over from one run call to the next within a test.
 */
package me.sydedex.metaldetectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.sydedex.metaldetectors.handlers.CustomizerGUIHandler;
import me.sydedex.metaldetectors.handlers.DetectorHandler;
import me.sydedex.metaldetectors.main.addGlow;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * One test for each feature of the plugin, as a player meets it.
 */
class FeaturesTest extends ServerCase {

	@Test
	void serverStartsThePlugin() {
		assertNotNull(server.getPluginCommand("metaldetector").getExecutor());
		// The expected order is the order in which Main.onEnable registers the listeners, since
		// the server keeps its listeners in a list in insertion order.
		assertEquals(Arrays.asList(DetectorHandler.class, CustomizerGUIHandler.class, addGlow.class),
				server.listeners.stream().map(Object::getClass).collect(Collectors.toList()));
		assertEquals(1, server.recipes.size());
	}

	@ParameterizedTest
	@CsvSource({"wood, WOOD_AXE, &7&lWooden", "stone, STONE_AXE, &8&lStone", "gold, GOLD_AXE, &e&lGolden", "iron, IRON_AXE, &7&lIron", "diamond, DIAMOND_AXE, &b&lDiamond"})
	void givesTheTiersDetector(String tier, Material axe, String name) {
		run("/metaldetector " + tier);
		ItemStack item = server.player.getItemInHand();
		assertEquals(axe, item.getType());
		// The colour character is turned back into '&' so the name compares with the codes as
		// written in the CSV rows.
		assertEquals(name + " MetalDetector", item.getItemMeta().getDisplayName().replace('\u00A7', '&'));
		assertEquals(OFF, lore(item));
	}

	/** The Golden detector is named apart in the command's own checks. */
	@ParameterizedTest
	@CsvSource({"auto-get, gold, 1, &7Auto-Get: &a&lON", "autoget, wood, 1, &7Auto-Get: &a&lON", "tracker, gold, 2, &7Tracker: &a&lON", "glowing, diamond, 3, &7Glowing: &a&lON"})
	void togglesAnOptionOfTheHeldDetector(String option, String tier, int line, String on) {
		// Before any tier is given the hand holds no detector, so the toggle is refused. The same
		// refusal at the end, with an unnamed axe of the same material, shows that the material
		// alone does not make a detector.
		assertTrue(saw(run("/metaldetector " + option), "[chat] &cYou must be holding a metal detector"));
		run("/metaldetector " + tier);
		assertTrue(saw(run("/metaldetector " + option), "[title] &a&lENABLED"));
		assertEquals(on, lore().get(line));
		assertTrue(saw(run("/metaldetector " + option), "[title] &4&lDISABLED"));
		assertEquals(OFF, lore());
		holdUnnamedAxe();
		assertTrue(saw(run("/metaldetector " + option), "[chat] &cYou must be holding a metal detector"));
	}

	@Test
	void customizerShowsTheHeldDetectorAndItsOptions() {
		List<String> shown = run("/metaldetector customizer");
		assertTrue(saw(shown, "[open] &6&lMetal Detector Customizer (54 slots)"));
		// Slot 13 shows the held detector, or a barrier when the hand holds none.
		assertTrue(saw(shown, "[open] 13: BARRIER"));
		run("/metaldetector wood", "/metaldetector tracker");
		// Both customize and customizer open the same inventory, as the title and slot lines show.
		shown = run("/metaldetector customize");
		assertTrue(saw(shown, "[open] 13: WOOD_AXE"));
		assertTrue(saw(shown, "[open] 37: STAINED_GLASS_PANE:5 x1 name &a&lENABLED"));
		assertTrue(saw(shown, "[open] 39: STAINED_GLASS_PANE:14 x1 name &4&lDISABLED"));
		assertTrue(saw(shown, "[open] 34: STAINED_GLASS_PANE:15 x1 name &7&lGlowing option"));
	}

	@Test
	void customizerClicksToggleOptionsAndSwapItems() {
		// The wooden detector ends up held and the stone one in slot 1, so the customizer opens on
		// the wooden one.
		run("/metaldetector wood", "/metaldetector stone", "/metaldetector customize");
		List<String> shown = run("click 37", "click 39", "click 41");
		// Each of the three clicks reopens the customizer, which prints its title again.
		assertEquals(3, shown.stream().filter(line -> line.startsWith("[open] &6&lMetal Detector Customizer")).count());
		// The click at 43 goes straight through callEvent so that its cancellation can be checked.
		// Together with 37, 39 and 41 it leaves all four lore lines ON.
		assertTrue(server.callEvent(new InventoryClickEvent(server.player.view, 43)).isCancelled());
		assertEquals(Arrays.asList("&7Status: &a&lON", "&7Auto-Get: &a&lON", "&7Tracker: &a&lON", "&7Glowing: &a&lON"), lore());
		// raw slot 82 is hotbar slot 1, where the stone detector lies
		assertTrue(server.callEvent(new InventoryClickEvent(server.player.view, 82)).isCancelled());
		// Clicking the stone detector swaps it with the held wooden one, and the reopened
		// customizer then shows stone in slot 13.
		assertEquals(Material.STONE_AXE, server.player.getItemInHand().getType());
		assertEquals(Material.WOOD_AXE, server.player.inventory.getItem(1).getType());
		assertTrue(saw(server.printed, "[open] 13: STONE_AXE"));
	}

	@Test
	void workbenchOpensTheCustomizerForAHeldDetector() {
		run("set 5 64 5 WORKBENCH", "/metaldetector iron");
		assertTrue(saw(run("use 5 64 5"), "[open] 13: IRON_AXE"));
		// Using the block below the workbench, where nothing was set, opens nothing.
		assertFalse(saw(run("use 5 63 5"), "[open]"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"wood", "stone", "gold", "iron", "diamond"})
	void sneakRightClickTogglesTheStatus(String tier) {
		run("/metaldetector " + tier);
		// A right-click without sneaking prints nothing.
		assertTrue(run("use").isEmpty());
		assertTrue(saw(run("sneak", "use"), "[title] &a&lENABLED | &aYour MetalDetector has been enabled"));
		assertEquals("&7Status: &a&lON", lore().get(0));
		// Sneaking is still on from the line above, so this plain use is again a sneak right-click
		// and turns the status back off.
		assertTrue(saw(run("use"), "[title] &4&lDISABLED | &cYour MetalDetector has been disabled"));
		assertEquals(OFF, lore());
		holdUnnamedAxe();
		assertTrue(run("use").isEmpty());
	}

	@Test
	void walkingOntoANewBlockScansTheColumnBelow() {
		enable("gold", "tracker", "glowing");
		// The scanned column is that of the block being left, not the one entered. This walk goes
		// from x 0 to x 1 and finds the ore under x 0, and the later walk from x 1 finds the coal
		// under x 1.
		List<String> seen = run("set 0 60 0 IRON_ORE", "walk 1.5 64 0.5");
		assertTrue(saw(seen, "[title] &a&lMETALS FOUND! | &7Some metals have been found under your feet"));
		assertTrue(saw(seen, "[sound] BLOCK_NOTE_BELL"));
		// The action bar carries the found ore's block coordinates 0, 60, 0. The glowing,
		// invisible shulker sits at that block's centre, 0.5 60.0 0.5.
		assertTrue(saw(seen, "[packet] chat GAME_INFO &7&lCoordinates: &b&l0&7, &b&l60&7, &b&l0"));
		assertTrue(saw(seen, "at 0.5 60.0 0.5 glowing invisible"));
		run("/metaldetector auto-get", "set 1 62 0 COAL_ORE");
		seen = run("walk 2.5 64 0.5");
		// With Auto-Get on, the coal is taken instead: no shulker spawn packet is sent, the ore
		// lands in inventory slot 1, and its block turns to STONE.
		assertTrue(saw(seen, "[title] &a&lMETALS FOUND! | &7The metals have been added to your inventory"));
		assertFalse(saw(seen, "[packet] spawn"));
		assertEquals(Material.COAL_ORE, server.player.inventory.getItem(1).getType());
		assertEquals(Material.STONE, server.world.getBlockAt(1, 62, 0).getType());
		holdUnnamedAxe();
		// With an axe that lacks the detector's name, the walk prints nothing at all.
		assertTrue(run("walk 3.5 64 0.5").isEmpty());
	}

	@Test
	void breakingAHighlightedBlockRemovesItsShulker() {
		enable("wood", "glowing");
		run("set 0 60 0 IRON_ORE", "set 0 61 0 GOLD_ORE", "walk 1.5 64 0.5");
		// Breaking a block with no shulker on it, one below the iron ore, destroys nothing.
		assertFalse(saw(run("break 0 59 0"), "[packet] destroy"));
		// Breaking the iron ore destroys exactly one shulker, its own, and leaves the gold ore's
		// in place.
		assertEquals(1, run("break 0 60 0").stream().filter(line -> line.startsWith("[packet] destroy")).count());
		// the scheduled despawn of both follows, the unbroken one's among them
		assertEquals(2, run("wait 250").stream().filter(line -> line.startsWith("[packet] destroy")).count());
	}

	@Test
	void recipeCraftsAWoodenDetector() {
		// The rows are AIR DIAMOND DIAMOND, AIR BLAZE_ROD DIAMOND and AIR BLAZE_ROD AIR. The
		// crafted detector is expected in hand with every option OFF.
		run("craft AIR DIAMOND DIAMOND AIR BLAZE_ROD DIAMOND AIR BLAZE_ROD AIR");
		assertEquals(Material.WOOD_AXE, server.player.getItemInHand().getType());
		assertEquals(OFF, lore());
	}

	@Test
	void commandRepliesToWrongUse() {
		// No argument and an unknown tier both get the list of choices, while two arguments are
		// refused as too many.
		assertTrue(saw(run("/metaldetector"), "[chat] &cYou must choose between &7wood, stone"));
		assertTrue(saw(run("/metaldetector shovel"), "[chat] &cYou must choose between"));
		assertTrue(saw(run("/metaldetector wood iron"), "[chat] &cYou gave too many arguments"));
		// Without the leading slash the line goes to the console sender, which is not a player, so
		// the refusal is logged at SEVERE.
		assertTrue(saw(run("metaldetector wood"), "[log] SEVERE: You must be a player to perform this command"));
		// After deop the player lacks permission, so even the bare command is refused.
		assertTrue(saw(run("deop", "/metaldetector"), "[chat] &cYou don't have permission to use this"));
	}

}
