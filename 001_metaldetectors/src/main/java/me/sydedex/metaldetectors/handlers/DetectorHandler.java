/*
 * Turns five named axes (wood, stone, gold, iron, diamond) into metal detectors. A player switches
 * a detector on or off by clicking with it while sneaking, and it scans downward for ore as the
 * player walks. Clicks flip a status text kept as the first lore line of the held item. Moving
 * across a block boundary with a matching, enabled detector in hand scans a vertical column under
 * the player, and the column gets deeper with each tier. Each hit can show its coordinates on the
 * action bar, or be recorded in the shared locations list and made to glow, or, with auto-get on,
 * move one of that block into the inventory and replace it with stone. Per-player settings come
 * from Utils, and each toggle and each scan is gated by its own per-tier permission node.
 */
package me.sydedex.metaldetectors.handlers;

import com.google.common.collect.Lists;

import java.util.List;

import me.sydedex.metaldetectors.main.Utils;
import me.sydedex.metaldetectors.main.actionbars.Actionbars_matching;
import me.sydedex.metaldetectors.main.addGlow;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Registered as a Bukkit listener so both handlers below receive their events; instances hold no
 * state of their own, only the static list is shared.
 */
public class DetectorHandler implements Listener {

    /**
     * Shared by every player and every listener instance. onWalk appends a found block's location
     * whenever glowing is on and auto-get is off. Nothing in this class removes entries, so a
     * block found again on a later move is added again.
     */
    public static List<Location> locations = Lists.newArrayList();

    /* Listeners */
    @EventHandler
    public void onDetectorClick(PlayerInteractEvent e) {
        // Reacts to every interact action, left or right click, on air or on a block, with no
        // action filter, so any sneaking click with a named detector flips its status. The five
        // tier blocks below differ only in axe material, display name and permission node. Because
        // the materials differ, one item matches at most one tier.
        if (e.getItem() != null ) {
            // Four gates must all hold: the axe material, item meta being present, the player
            // sneaking, and a display name exactly equal to the colored tier name. hasItemMeta is
            // checked before the name is read, and a plain or renamed axe falls through.
            if (e.getItem().getType() == Material.WOOD_AXE &&
                    e.getItem().hasItemMeta() &&
                    e.getPlayer().isSneaking() &&
                    Utils.color("&7&lWooden MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
                // A player without the toggle permission gets the no-permission message and the
                // method ends, leaving the status line unchanged.
                if(!(e.getPlayer().hasPermission("metaldetectors.toggle.wood"))) { Utils.noPermission(e.getPlayer()); return; }
                if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
                    // Title timings are in ticks: 20 fade in, 40 shown, 20 fade out, about four
                    // seconds in all at 20 ticks per second.
                    e.getPlayer().sendTitle(Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled", 20, 40, 20);
                    // getItemMeta hands back a copy, so the lore edit only reaches the item once
                    // setItemMeta writes the meta back below.
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &4&lOFF"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                } else if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
                    // Mirror of the branch above: OFF becomes ON and the player sees a green
                    // title.
                    e.getPlayer().sendTitle(Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &a&lON"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                }
            }
            // Stone tier, same toggle flow as the wooden one, gated by its own display name and
            // the toggle.stone node.
            if (e.getItem().getType() == Material.STONE_AXE &&
                    e.getItem().hasItemMeta() &&
                    e.getPlayer().isSneaking() &&
                    Utils.color("&8&lStone MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
                // As with every tier, a missing permission stops the whole handler here rather
                // than trying the remaining tiers.
                if(!(e.getPlayer().hasPermission("metaldetectors.toggle.stone"))) { Utils.noPermission(e.getPlayer()); return; }
                if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
                    e.getPlayer().sendTitle(Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &4&lOFF"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                } else if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
                    e.getPlayer().sendTitle(Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &a&lON"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                }
            }
            // Golden tier, same toggle flow with its own display name and the toggle.gold node.
            if (e.getItem().getType() == Material.GOLD_AXE &&
                    e.getItem().hasItemMeta() &&
                    e.getPlayer().isSneaking() &&
                    Utils.color("&e&lGolden MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
                if(!(e.getPlayer().hasPermission("metaldetectors.toggle.gold"))) { Utils.noPermission(e.getPlayer()); return; }
                if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
                    e.getPlayer().sendTitle(Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &4&lOFF"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                } else if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
                    e.getPlayer().sendTitle(Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &a&lON"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                }
            }
            // Iron tier, same toggle flow with its own display name and the toggle.iron node.
            if (e.getItem().getType() == Material.IRON_AXE &&
                    e.getItem().hasItemMeta() &&
                    e.getPlayer().isSneaking() &&
                    Utils.color("&7&lIron MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
                if(!(e.getPlayer().hasPermission("metaldetectors.toggle.iron"))) { Utils.noPermission(e.getPlayer()); return; }
                if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
                    e.getPlayer().sendTitle(Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &4&lOFF"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                } else if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
                    e.getPlayer().sendTitle(Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &a&lON"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                }
            }
            // Diamond tier, same toggle flow; the only difference in the toggle is the name and
            // the toggle.diamond node, while its scan below is wider.
            if (e.getItem().getType() == Material.DIAMOND_AXE &&
                    e.getItem().hasItemMeta() &&
                    e.getPlayer().isSneaking() &&
                    Utils.color("&b&lDiamond MetalDetector").equals(e.getItem().getItemMeta().getDisplayName())) {
                if(!(e.getPlayer().hasPermission("metaldetectors.toggle.diamond"))) { Utils.noPermission(e.getPlayer()); return; }
                if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) {
                    e.getPlayer().sendTitle(Utils.color("&4&lDISABLED"), ChatColor.RED + "Your MetalDetector has been disabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &4&lOFF"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                } else if (e.getItem().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) {
                    e.getPlayer().sendTitle(Utils.color("&a&lENABLED"), ChatColor.GREEN + "Your MetalDetector has been enabled", 20, 40, 20);
                    ItemMeta meta = e.getItem().getItemMeta();
                    List<String> list = meta.getLore();
                    list.set(0, Utils.color("&7Status: &a&lON"));
                    meta.setLore(list);
                    e.getItem().setItemMeta(meta);
                }
            }
        }
    }

    /**
     * Marked deprecated, which does not stop Bukkit from registering and calling it. On each
     * qualifying move it picks the tier from the held axe and scans straight down from the
     * player's feet block for matching blocks.
     */
    @Deprecated
    @EventHandler
    public void onWalk(PlayerMoveEvent e) {
        // Skips moves that stay inside one block, such as turning the head or stepping from x 10.2
        // to x 10.8. Only a change in a whole block coordinate on any axis starts a scan, so the
        // column is not rescanned for every small move event.
        if(e.getFrom().getBlockY() != e.getTo().getBlockY() || e.getFrom().getBlockZ() != e.getTo().getBlockZ() || e.getFrom().getBlockX() != e.getTo().getBlockX()) {
            // Checked once before the five tier blocks below read the held item's type and meta.
            if(e.getPlayer().getItemInHand() != null) {

                // Wooden tier: the held axe must match material and exact colored name, and Utils
                // must report the detector as enabled for this player, before anything is scanned.
                if (e.getPlayer().getItemInHand().getType() == Material.WOOD_AXE &&
                        e.getPlayer().getItemInHand().hasItemMeta() &&
                        Utils.color("&7&lWooden MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()) &&
                        Utils.isDetectorEnabled(e.getPlayer())) {
                    // Without the use permission the handler returns silently, with no message,
                    // unlike the toggle path.
                    if(!e.getPlayer().hasPermission("metaldetectors.use.wood")) return;
                    Player p = e.getPlayer();
                    // The location is read once, so the column stays at the player's current block
                    // X and Z, and this same point is where the bell sound plays.
                    Location loc = p.getLocation();
                    // Block Y of the feet, so the first block checked is the one the player stands
                    // in, not the one beneath.
                    int y1 = loc.getBlockY();

                    // Counts down from the feet block to 5 below, inclusive, which is six blocks:
                    // standing at y 64 checks 64 through 59.
                    for (int y = y1; y >= y1 - 5; y--) {
                        // A new Location at whole block coordinates, so the reported coordinates
                        // and the glow target line up with the block.
                        Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());

                        // Matches any material whose enum name contains ORE, for example IRON_ORE
                        // or COAL_ORE.
                        if (locc.getBlock().getType().toString().contains("ORE")) {
                            // Each hit in the column re-sends the action bar, so the text left
                            // showing is for the deepest match.
                            if(Utils.isTrackerEnabled(e.getPlayer())) {
                                Actionbars_matching.sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
                            }
                            // Glowing is skipped when auto-get is on, because that branch turns
                            // the same block into stone straight after. Otherwise the spot is
                            // recorded and highlighted for this player only, with 5L passed
                            // through to addGlow.
                            if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
                                locations.add(locc);
                                addGlow.sendGlowingBlock(e.getPlayer(), locc, 5L);
                            }
                            if(Utils.isAutoGetEnabled(e.getPlayer())) {
                                // Adds a single item of the block's own type. It is read before
                                // the next line replaces the block; swapping the two lines would
                                // hand out stone instead.
                                e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
                                // The replaced block is stone, so later scans of this column no
                                // longer match it and it is collected once.
                                locc.getBlock().setType(Material.STONE);
                                // Shown with no fade and held for 80 ticks. The title and sound
                                // repeat for every matching block in the column.
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"),
                                        0, 80, 0);
                                // The pitch tells the two outcomes apart by ear: 3.0 after an
                                // auto-get collection, 2.0 for a plain find.
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 3.0F);
                            } else {
                                // The same headline as the auto-get branch, but the subtitle tells
                                // the player the blocks are still in the ground below.
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 2.0F);
                            }
                        }
                    }
                }

                // Stone tier, same checks and actions as the wooden one, with its own display name
                // and the use.stone node.
                if (e.getPlayer().getItemInHand().getType() == Material.STONE_AXE &&
                        e.getPlayer().getItemInHand().hasItemMeta() &&
                        Utils.color("&8&lStone MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()) &&
                        Utils.isDetectorEnabled(e.getPlayer())) {
                    if(!e.getPlayer().hasPermission("metaldetectors.use.stone")) return;
                    Player p = e.getPlayer();
                    Location loc = p.getLocation();
                    int y1 = loc.getBlockY();

                    // An offset of 7 gives eight blocks: from y 64 it checks 64 down to 57.
                    for (int y = y1; y >= y1 - 7; y--) {
                        Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());

                        if (locc.getBlock().getType().toString().contains("ORE")) {
                            if(Utils.isTrackerEnabled(e.getPlayer())) {
                                Actionbars_matching.sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
                            }
                            if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
                                // Stone finds feed the same shared list as every other tier, with
                                // no record of which player or tier found them.
                                locations.add(locc);
                                addGlow.sendGlowingBlock(e.getPlayer(), locc, 5L);
                            }
                            if(Utils.isAutoGetEnabled(e.getPlayer())) {
                                e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
                                locc.getBlock().setType(Material.STONE);
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 3.0F);
                            } else {
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 2.0F);
                            }
                        }
                    }
                }

                // Golden tier, same checks and actions, gated by its display name and the use.gold
                // node.
                if (e.getPlayer().getItemInHand().getType() == Material.GOLD_AXE &&
                        e.getPlayer().getItemInHand().hasItemMeta() &&
                        Utils.color("&e&lGolden MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()) &&
                        Utils.isDetectorEnabled(e.getPlayer())) {
                    if(!e.getPlayer().hasPermission("metaldetectors.use.gold")) return;
                    Player p = e.getPlayer();
                    Location loc = p.getLocation();
                    int y1 = loc.getBlockY();

                    // An offset of 9 gives ten blocks: from y 64 it checks 64 down to 55.
                    for (int y = y1; y >= y1 - 9; y--) {
                        Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());

                        if (locc.getBlock().getType().toString().contains("ORE")) {
                            if(Utils.isTrackerEnabled(e.getPlayer())) {
                                Actionbars_matching.sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
                            }
                            if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
                                locations.add(locc);
                                addGlow.sendGlowingBlock(e.getPlayer(), locc, 5L);
                            }
                            if(Utils.isAutoGetEnabled(e.getPlayer())) {
                                e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
                                locc.getBlock().setType(Material.STONE);
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 3.0F);
                            } else {
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 2.0F);
                            }
                        }
                    }
                }

                // Iron tier, same checks and actions, gated by its display name and the use.iron
                // node.
                if (e.getPlayer().getItemInHand().getType() == Material.IRON_AXE &&
                        e.getPlayer().getItemInHand().hasItemMeta() &&
                        Utils.color("&7&lIron MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()) &&
                        Utils.isDetectorEnabled(e.getPlayer())) {
                    if(!e.getPlayer().hasPermission("metaldetectors.use.iron")) return;
                    Player p = e.getPlayer();
                    Location loc = p.getLocation();
                    int y1 = loc.getBlockY();

                    // An offset of 12 gives thirteen blocks: from y 64 it checks 64 down to 52.
                    for (int y = y1; y >= y1 - 12; y--) {
                        Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());

                        if (locc.getBlock().getType().toString().contains("ORE")) {
                            if(Utils.isTrackerEnabled(e.getPlayer())) {
                                Actionbars_matching.sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
                            }
                            if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
                                locations.add(locc);
                                addGlow.sendGlowingBlock(e.getPlayer(), locc, 5L);
                            }
                            if(Utils.isAutoGetEnabled(e.getPlayer())) {
                                e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
                                locc.getBlock().setType(Material.STONE);
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 3.0F);
                            } else {
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 2.0F);
                            }
                        }
                    }
                }

                // Diamond tier, the deepest scan and the only one that also matches storage
                // blocks.
                if (e.getPlayer().getItemInHand().getType() == Material.DIAMOND_AXE &&
                        e.getPlayer().getItemInHand().hasItemMeta() &&
                        Utils.color("&b&lDiamond MetalDetector").equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()) &&
                        Utils.isDetectorEnabled(e.getPlayer())) {
                    if(!e.getPlayer().hasPermission("metaldetectors.use.diamond")) return;
                    Player p = e.getPlayer();
                    Location loc = p.getLocation();
                    int y1 = loc.getBlockY();

                    // An offset of 15 gives sixteen blocks: from y 64 it checks 64 down to 49.
                    for (int y = y1; y >= y1 - 15; y--) {
                        Location locc = new Location(p.getWorld(), loc.getBlockX(), y, loc.getBlockZ());

                        // Besides any ORE name, this tier also accepts the seven storage blocks
                        // listed. With auto-get on, such a block is likewise handed over as one
                        // item of its own type and replaced with stone.
                        if (locc.getBlock().getType().toString().contains("ORE") ||
                                locc.getBlock().getType().equals(Material.COAL_BLOCK) ||
                                locc.getBlock().getType().equals(Material.DIAMOND_BLOCK) ||
                                locc.getBlock().getType().equals(Material.GOLD_BLOCK) ||
                                locc.getBlock().getType().equals(Material.IRON_BLOCK) ||
                                locc.getBlock().getType().equals(Material.LAPIS_BLOCK) ||
                                locc.getBlock().getType().equals(Material.REDSTONE_BLOCK) ||
                                locc.getBlock().getType().equals(Material.EMERALD_BLOCK)) {
                            if(Utils.isTrackerEnabled(e.getPlayer())) {
                                Actionbars_matching.sendActionbar(e.getPlayer(), Utils.color("&7&lCoordinates: &b&l" + locc.getBlockX() + "&7, &b&l" + locc.getBlockY() + "&7, &b&l" + locc.getBlockZ()));
                            }
                            if(Utils.isGlowingEnabled(e.getPlayer()) && !Utils.isAutoGetEnabled(e.getPlayer())) {
                                locations.add(locc);
                                addGlow.sendGlowingBlock(e.getPlayer(), locc, 5L);
                            }
                            // From here the diamond tier behaves the same as the others: collect
                            // and replace with auto-get, otherwise only notify.
                            if(Utils.isAutoGetEnabled(e.getPlayer())) {
                                e.getPlayer().getInventory().addItem(new ItemStack(locc.getBlock().getType()));
                                locc.getBlock().setType(Material.STONE);
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7The metals have been added to your inventory"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 3.0F);
                            } else {
                                // The plain-find notice repeats for each matching block, so a
                                // column holding three matches shows the title and plays the sound
                                // three times.
                                p.sendTitle(Utils.color("&a&lMETALS FOUND!"), Utils.color("&7Some metals have been found under your feet"),
                                        0, 80, 0);
                                p.playSound(loc, Sound.BLOCK_NOTE_BELL, 1.0F, 2.0F);
                            }
                        }
                    }
                }

            }
        }
    }

}
