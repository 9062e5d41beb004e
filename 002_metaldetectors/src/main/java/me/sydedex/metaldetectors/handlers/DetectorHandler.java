/*
 * Turns specially named axes into metal detectors that players switch on and off, and that scan
 * straight down for ores as they walk. The interact handler matches the held item by material and
 * display name. When the player sneaks and has the toggle permission, it flips the first lore line
 * between the ON and OFF status strings. The move handler reruns a column scan each time the
 * player enters a new block, with depth growing by tier from wood to diamond. It reports hits by
 * title, sound, action bar, glowing blocks or direct pickup, depending on Utils settings.
 */
package me.sydedex.metaldetectors.handlers;

import com.google.common.collect.Lists;

import java.util.List;

import me.sydedex.metaldetectors.main.Main;
import me.sydedex.metaldetectors.main.Utils;
import me.sydedex.metaldetectors.main.addGlow;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Both handlers run only from Bukkit events and keep their state between calls in the two static
 * lists below, which all players share.
 */
public class DetectorHandler implements Listener {

	/**
	 * Locations of blocks sent as glowing by the move handler; this class only appends to it.
	 */
	public static List<Location> locations = Lists.newArrayList();
	/**
	 * Players whose diamond detector found a target since their last block change; the diamond
	 * branch adds them without duplicates, and each block-to-block move removes them.
	 */
	public static List<Player> lookAt = Lists.newArrayList();

	/**
	 * Sneak-click toggle, repeated once per tier with a different material, display name and
	 * permission suffix. A branch acts only when material, meta, sneaking and name all match, so a
	 * plain right-click or a renamed axe does nothing here.
	 */
	@EventHandler
	public void onDetectorClick(PlayerInteractEvent e) {
		// getItem is null for an empty hand, and this guard keeps the getType calls below from
		// throwing.
		if(e.getItem() != null) {
			// The constant is run through Utils.color so it matches the colored name stored on the
			// item; calling equals on the constant side tolerates a null display name.
			if (e.getItem().getType() == Material.WOOD_AXE && e.getItem().hasItemMeta() && e.getPlayer().isSneaking() && Utils.color("&7&lWooden MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
				// Without the toggle permission the player gets the no-permission message and the
				// lore stays as it was.
				if(!e.getPlayer().hasPermission("metaldetectors.toggle.wood")) {
					Utils.noPermission(e.getPlayer());
					return;
				}
				if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled");
					// Bukkit hands out a copy of the meta, so the edited lore takes effect on the
					// item only after setItemMeta writes it back.
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &4&lOFF"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				} else if(e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &a&lON"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				}
			}
			// Stone tier: same toggle as wood, guarded by metaldetectors.toggle.stone.
			if (e.getItem().getType() == Material.STONE_AXE && e.getItem().hasItemMeta() && e.getPlayer().isSneaking() && Utils.color("&8&lStone MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
				if(!e.getPlayer().hasPermission("metaldetectors.toggle.stone")) {
					Utils.noPermission(e.getPlayer());
					return;
				}
				if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &4&lOFF"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				} else if(e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &a&lON"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				}
			}
			// Golden tier: same toggle, guarded by metaldetectors.toggle.gold.
			if (e.getItem().getType() == Material.GOLD_AXE && e.getItem().hasItemMeta() && e.getPlayer().isSneaking() && Utils.color("&e&lGolden MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
				if(!e.getPlayer().hasPermission("metaldetectors.toggle.gold")) {
					Utils.noPermission(e.getPlayer());
					return;
				}
				if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &4&lOFF"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				} else if(e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &a&lON"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				}
			}
			// Iron tier: same toggle, guarded by metaldetectors.toggle.iron.
			if (e.getItem().getType() == Material.IRON_AXE && e.getItem().hasItemMeta() && e.getPlayer().isSneaking() && Utils.color("&7&lIron MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
				if(!e.getPlayer().hasPermission("metaldetectors.toggle.iron")) {
					Utils.noPermission(e.getPlayer());
					return;
				}
				if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &4&lOFF"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				} else if(e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &a&lON"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				}
			}
			// Diamond tier: same toggle, guarded by metaldetectors.toggle.diamond.
			if (e.getItem().getType() == Material.DIAMOND_AXE && e.getItem().hasItemMeta() && e.getPlayer().isSneaking() && Utils.color("&b&lDiamond MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
				if(!e.getPlayer().hasPermission("metaldetectors.toggle.diamond")) {
					Utils.noPermission(e.getPlayer());
					return;
				}
				if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &4&lOFF"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				} else if(e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
					Main.getInstance().getNMS().sendTitle(e.getPlayer(), Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled");
					ItemMeta meta = e.getItem().getItemMeta();
					List<String> list = meta.getLore();
					list.set(0, Utils.color("&7Status: &a&lON"));
					meta.setLore(list);
					e.getItem().setItemMeta(meta);
					return;
				}
			}
		}
	}

	/**
	 * Scans beneath the player when they step into a new block. Scan depth per tier, counting the
	 * player's own level: wood 6 blocks, stone 8, gold 10, iron 13, diamond 16.
	 */
	@Deprecated
	@EventHandler
	public void onWalk(PlayerMoveEvent e) {
		// PlayerMoveEvent also fires on head turns and on small steps inside one block. Comparing
		// block coordinates runs the scan only on a real block change; for example, x 10.2 to 10.8
		// is skipped, but 10.8 to 11.1 scans.
		if(e.getFrom().getBlockY() != e.getTo().getBlockY() || e.getFrom().getBlockZ() != e.getTo().getBlockZ() || e.getFrom().getBlockX() != e.getTo().getBlockX()) {
			// Entering a new block clears the player's found mark, so lookAt reflects only the
			// block the player now stands in.
			if(lookAt.contains(e.getPlayer())) lookAt.remove(e.getPlayer());
			// An empty hand ends the handler before any material check runs.
			if(e.getPlayer().getItemInHand() == null) return;
			// Unlike toggling, using the detector needs no sneaking, only the right material,
			// display name and enabled state.
			if(e.getPlayer().getItemInHand().getType() == Material.WOOD_AXE && e.getPlayer().getItemInHand().hasItemMeta() && Utils.color("&7&lWooden MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
				// Disabled detectors skip scanning entirely, so the use permission matters only
				// for enabled ones.
				if (Utils.isDetectorEnabled(e.getPlayer())) {
					// Returning ends the whole handler, and no later branch could match anyway
					// because the held item fits a single tier.
					if(!e.getPlayer().hasPermission("metaldetectors.use.wood")) return;
					Player p = e.getPlayer();
					Location loc = p.getLocation();
					// The scan starts at the player's own block Y and walks down; for example,
					// feet at 64 with the wooden detector checks Y 64 through 59.
					int y1 = loc.getBlockY();
					// scan the column below the player's feet for ores
					for (int y = y1; y >= y1 - 5; y--) {
						Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());
						// Matches any block whose Material enum name contains ORE, such as
						// IRON_ORE or COAL_ORE. Each matching block triggers the steps below, so
						// several ores in one column mean several titles and sounds on one move.
						if (locc.getBlock().getType().toString().contains("ORE")) {
							// The action bar is resent for each hit, and the loop runs downward,
							// so after the loop it shows the deepest ore found.
							if (Utils.isTrackerEnabled(e.getPlayer()))
								Main.getInstance().getNMS().sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
							// Glowing is skipped while auto-get is on, because that path turns the
							// block into stone in the same step.
							if (Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
								locations.add(locc);
								addGlow.sendGlowingBlock(e.getPlayer(), locc, 5);
							}
							if (Utils.isAutoGetEnabled(e.getPlayer())) {
								// The block type is read for the new item before the next line
								// replaces the block with stone; swapping the two lines would give
								// the player stone.
								e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
								locc.getBlock().setType(Material.STONE);
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 3);
							} else {
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 2);
							}
						}
					}
				}
			}
			// Stone tier: the same scan with metaldetectors.use.stone.
			if(e.getPlayer().getItemInHand().getType() == Material.STONE_AXE && e.getPlayer().getItemInHand().hasItemMeta() && Utils.color("&8&lStone MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
				if (Utils.isDetectorEnabled(e.getPlayer())) {
					if(!e.getPlayer().hasPermission("metaldetectors.use.stone")) return;
					Player p = e.getPlayer();
					Location loc = p.getLocation();
					int y1 = loc.getBlockY();
					// Running from y1 down to y1-7 inclusive checks eight levels, e.g. 64 through
					// 57.
					for (int y = y1; y >= y1-7; y--) {
						Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());
						if(locc.getBlock().getType().toString().contains("ORE")) {
							if(Utils.isTrackerEnabled(e.getPlayer())) Main.getInstance().getNMS().sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
							if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
								locations.add(locc);
								addGlow.sendGlowingBlock(e.getPlayer(), locc, 5);
							}
							if(Utils.isAutoGetEnabled(e.getPlayer())) {
								e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
								locc.getBlock().setType(Material.STONE);
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 3);
							} else {
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 2);
							}
						}
					}
				}
			}
			// Golden tier: the same scan with metaldetectors.use.gold.
			if(e.getPlayer().getItemInHand().getType() == Material.GOLD_AXE && e.getPlayer().getItemInHand().hasItemMeta() && Utils.color("&e&lGolden MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
				if (Utils.isDetectorEnabled(e.getPlayer())) {
					if(!e.getPlayer().hasPermission("metaldetectors.use.gold")) return;
					Player p = e.getPlayer();
					Location loc = p.getLocation();
					int y1 = loc.getBlockY();
					// Running from y1 down to y1-9 inclusive checks ten levels, e.g. 64 through
					// 55.
					for (int y = y1; y >= y1-9; y--) {
						Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());
						if(locc.getBlock().getType().toString().contains("ORE")) {
							if(Utils.isTrackerEnabled(e.getPlayer())) Main.getInstance().getNMS().sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
							if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
								locations.add(locc);
								addGlow.sendGlowingBlock(e.getPlayer(), locc, 5);
							}
							if(Utils.isAutoGetEnabled(e.getPlayer())) {
								e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
								locc.getBlock().setType(Material.STONE);
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 3);
							} else {
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 2);
							}
						}
					}
				}
			}
			// Iron tier: the same scan with metaldetectors.use.iron.
			if(e.getPlayer().getItemInHand().getType() == Material.IRON_AXE && e.getPlayer().getItemInHand().hasItemMeta() && Utils.color("&7&lIron MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
				if (Utils.isDetectorEnabled(e.getPlayer())) {
					if(!e.getPlayer().hasPermission("metaldetectors.use.iron")) return;
					Player p = e.getPlayer();
					Location loc = p.getLocation();
					int y1 = loc.getBlockY();
					// Running from y1 down to y1-12 inclusive checks thirteen levels, e.g. 64
					// through 52.
					for (int y = y1; y >= y1-12; y--) {
						Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());
						if(locc.getBlock().getType().toString().contains("ORE")) {
							if(Utils.isTrackerEnabled(e.getPlayer())) Main.getInstance().getNMS().sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
							if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
								locations.add(locc);
								addGlow.sendGlowingBlock(e.getPlayer(), locc, 5);
							}
							if(Utils.isAutoGetEnabled(e.getPlayer())) {
								e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
								locc.getBlock().setType(Material.STONE);
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 3);
							} else {
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"));
								p.playSound(loc, Main.getInstance().getSound(), 1, 2);
							}
						}
					}
				}
			}
			// Diamond tier: the deepest scan, and the only tier that also detects placed storage
			// blocks of coal, diamond, gold, iron, lapis, redstone and emerald.
			if(e.getPlayer().getItemInHand().getType() == Material.DIAMOND_AXE && e.getPlayer().getItemInHand().hasItemMeta() && Utils.color("&b&lDiamond MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
				if (Utils.isDetectorEnabled(e.getPlayer())) {
					if(!e.getPlayer().hasPermission("metaldetectors.use.diamond")) return;
					Player p = e.getPlayer();
					Location loc = p.getLocation();
					int y1 = loc.getBlockY();
					// Running from y1 down to y1-15 inclusive checks sixteen levels, e.g. 64
					// through 49.
					for (int y = y1; y >= y1-15; y--) {
						Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());
						// True for any Material name containing ORE, or for any of the seven
						// storage blocks listed; each getType call reads the block again.
						if(locc.getBlock().getType().toString().contains("ORE")
								|| locc.getBlock().getType().equals(Material.COAL_BLOCK)
								|| locc.getBlock().getType().equals(Material.DIAMOND_BLOCK)
								|| locc.getBlock().getType().equals(Material.GOLD_BLOCK)
								|| locc.getBlock().getType().equals(Material.IRON_BLOCK)
								|| locc.getBlock().getType().equals(Material.LAPIS_BLOCK)
								|| locc.getBlock().getType().equals(Material.REDSTONE_BLOCK)
								|| locc.getBlock().getType().equals(Material.EMERALD_BLOCK)) {
							if(Utils.isTrackerEnabled(e.getPlayer())) Main.getInstance().getNMS().sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
							if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
								locations.add(locc);
								addGlow.sendGlowingBlock(e.getPlayer(), locc, 5);
							}
							// The contains check keeps a player listed once even when one scan
							// finds several targets.
							if(!lookAt.contains(e.getPlayer())) {
								lookAt.add(e.getPlayer());
							}
							// Auto-get here adds the found type and leaves stone behind like the
							// other tiers, but this tier sends only titles and plays no sound.
							if(Utils.isAutoGetEnabled(e.getPlayer())) {
								e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
								locc.getBlock().setType(Material.STONE);
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"));
							} else {
								Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"));
							}
						}
					}
				}
			}
		}
	}
}
