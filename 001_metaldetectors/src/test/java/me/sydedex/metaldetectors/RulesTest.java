/*
 * Checks the limits the features rest on: how deep each tier scans, which tier finds storage
 * blocks, when a walk starts a scan, what counts as a detector, which permission each path needs,
 * that customizer clicks need a held detector, and when an unbroken shulker goes away. Each test
 * starts a fresh server and reads either the printed lines or the held item's lore.
 */
package me.sydedex.metaldetectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.sydedex.metaldetectors.main.Utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The rules and the refusals that the features rest on.
 */
class RulesTest extends ServerCase {

	/** The player stands at y 64: an ore at 64 - reach is one block past it. */
	@ParameterizedTest
	@CsvSource({"wood, 6", "stone, 8", "gold, 10", "iron, 13", "diamond, 16"})
	void eachTierReachesItsDepthAndNoFurther(String tier, int reach) {
		enable(tier);
		// For wood, with reach 6, the ore at y 58 under x 0 is missed on the walk out of x 0. The
		// ore at y 59 under x 1 is found on the walk out of x 1.
		run("set 0 " + (64 - reach) + " 0 GOLD_ORE", "set 1 " + (65 - reach) + " 0 GOLD_ORE");
		assertFalse(saw(run("walk 1.5 64 0.5"), "METALS FOUND"));
		assertTrue(saw(run("walk 2.5 64 0.5"), "METALS FOUND"));
	}

	@ParameterizedTest
	@CsvSource({"wood, false", "stone, false", "gold, false", "iron, false", "diamond, true"})
	void onlyTheDiamondTierFindsStorageBlocks(String tier, boolean found) {
		enable(tier);
		// The block lies at y 60, within even the wooden reach, so depth is not why the lower
		// tiers miss it.
		run("set 0 60 0 EMERALD_BLOCK");
		assertEquals(found, saw(run("walk 1.5 64 0.5"), "METALS FOUND"));
	}

	@Test
	void scanNeedsAnEnabledDetectorAndANewBlock() {
		run("/metaldetector wood", "set 0 60 0 IRON_ORE");
		assertFalse(saw(run("walk 1.5 64 0.5"), "METALS FOUND"));
		// The detector is enabled between walks, and the walk back to x 0 leaves column 1, which
		// holds no ore.
		run("sneak", "use", "sneak", "walk 0.5 64 0.5");
		// Moving within block 0, 0 reaches no new block, so no scan runs.
		assertFalse(saw(run("walk 0.9 64 0.9"), "METALS FOUND"));
		assertTrue(saw(run("walk 1.5 64 0.5"), "METALS FOUND"));
	}

	@Test
	void aStoneAxeWithTheWoodenNameIsNoDetector() {
		ItemStack axe = new ItemStack(Material.STONE_AXE);
		// The wooden detector's meta is copied onto a stone axe, so only the material differs from
		// a real wooden detector.
		axe.setItemMeta(Utils.getWoodenDetector().getItemMeta());
		server.player.setItemInHand(axe);
		assertTrue(saw(run("/metaldetector glowing"), "[chat] &cYou must be holding a metal detector"));
		assertTrue(saw(run("/metaldetector customize"), "[open] 13: BARRIER"));
	}

	@Test
	void eachPathNeedsItsPermission() {
		enable("wood");
		// deop drops operator rights and only the command permission is granted, so every other
		// path is refused.
		run("set 0 60 0 IRON_ORE", "set 5 64 5 WORKBENCH", "deop", "perm metaldetectors.command");
		assertTrue(saw(run("/metaldetector stone"), "[chat] &cYou don't have permission to use this"));
		assertTrue(saw(run("sneak", "use", "sneak"), "[chat] &cYou don't have permission to use this"));
		assertEquals("&7Status: &a&lON", lore().get(0));
		assertFalse(saw(run("walk 1.5 64 0.5"), "METALS FOUND"));
		assertFalse(saw(run("use 5 64 5"), "[open]"));
		// The walk back to x 0 lets the next walk leave column 0 again, the column with the ore.
		run("perm metaldetectors.use.wood", "perm metaldetectors.workbench", "walk 0.5 64 0.5");
		assertTrue(saw(run("walk 1.5 64 0.5"), "METALS FOUND"));
		assertTrue(saw(run("use 5 64 5"), "[open]"));
	}

	@Test
	void customizerClicksWithoutADetectorChangeNothing() {
		// The wooden detector lies in slot 0 while the empty slot 1 is held.
		run("/metaldetector wood", "hold 1", "/metaldetector customize");
		// slot 60 is the player's empty slot 15
		assertTrue(run("click 37", "click 39", "click 41", "click 43", "click 60").isEmpty());
		assertEquals(OFF, lore(server.player.inventory.getItem(0)));
	}

	/** The despawn delay is the 5 ticks asked for, plus 100 to under 200. */
	@Test
	void anUnbrokenShulkerDespawnsAfterItsDelay() {
		enable("wood", "glowing");
		run("set 0 60 0 IRON_ORE", "walk 1.5 64 0.5");
		// The walk happens at tick 0, so the task falls due at its delay: it has not run by tick
		// 104, and by tick 204 it has.
		assertFalse(saw(run("wait 104"), "[packet] destroy"));
		assertTrue(saw(run("wait 100"), "[packet] destroy"));
	}

}
