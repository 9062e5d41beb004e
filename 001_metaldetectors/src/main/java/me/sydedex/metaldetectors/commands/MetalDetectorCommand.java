/*
 * Runs the /metaldetector command for players. The sender must be a player and must hold the base
 * permission. Exactly one argument then picks an action. It can hand out a detector item, open the
 * customizer GUI, or switch one option on the detector in the main hand. Each option lives as a
 * fixed lore line on that item: index 1 is auto-get, 2 is tracker and 3 is glowing. Switching an
 * option rewrites that line and writes the meta back. Every case reached for this command returns
 * true, so the usage text appears only when the command name does not match.
 */
package me.sydedex.metaldetectors.commands;

import java.util.List;

import me.sydedex.metaldetectors.handlers.CustomizerGUIHandler;
import me.sydedex.metaldetectors.main.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no fields. All the state this command reads or changes sits on the player's held item.
 */
public class MetalDetectorCommand implements CommandExecutor {
    @Deprecated
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Assigned only once the sender is known to be a Player, because every branch below reads
        // the player's inventory.
        Player p;
        // Only this command name is handled. Any other name falls through to the final return
        // false.
        if (command.getName().equalsIgnoreCase("metaldetector")) {
            if (!(sender instanceof Player)) {
                // The console gets a severe-level log line instead of a chat reply. Returning true
                // stops Bukkit from also printing usage.
                Bukkit.getServer().getLogger().severe("You must be a player to perform this command");
                return true;
            } else {
                p = (Player) sender;
                // The base node is checked before any arguments are read, so even the bare command
                // needs it. Each subcommand below then checks its own node as well.
                if (!p.hasPermission("metaldetectors.command")) {
                    Utils.noPermission(sender);
                    return true;
                }
                // With no argument the player is shown the valid choices. The same text is sent
                // for an unknown argument.
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "You must choose between " + ChatColor.GRAY + "wood, stone, gold, iron, diamond, auto-get, tracker, customize, glowing");
                    return true;
                }
                if (args.length == 1) {
                    // Both spellings open the same GUI, which builds its view from the current
                    // main-hand item.
                    if (args[0].equalsIgnoreCase("customize") || args[0].equalsIgnoreCase("customizer")) {
                        if (p.hasPermission("metaldetectors.command.customize")) {
                            p.sendMessage(ChatColor.GRAY + "Opening the customizer...");
                            CustomizerGUIHandler.openInventory(p);
                            return true;
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("wood")) {
                        if (p.hasPermission("metaldetectors.command.wood")) {
                            // Each call gives a new detector from the Utils factory. Nothing
                            // limits how often it can be repeated.
                            p.getInventory().addItem(Utils.getWoodenDetector());
                            return true;
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("stone")) {
                        if (p.hasPermission("metaldetectors.command.stone")) {
                            p.getInventory().addItem(Utils.getStoneDetector());
                            return true;
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("gold")) {
                        if (p.hasPermission("metaldetectors.command.gold")) {
                            p.getInventory().addItem(Utils.getGoldenDetector());
                            return true;
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("iron")) {
                        if (p.hasPermission("metaldetectors.command.iron")) {
                            p.getInventory().addItem(Utils.getIronDetector());
                            return true;
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("diamond")) {
                        if (p.hasPermission("metaldetectors.command.diamond")) {
                            p.getInventory().addItem(Utils.getDiamondDetector());
                            return true;
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("auto-get") || args[0].equalsIgnoreCase("autoget")) {
                        if (p.hasPermission("metaldetectors.command.autoget")) {
                            // Items without meta are rejected first. The display-name checks that
                            // follow read getItemMeta, which needs meta to be present.
                            if (p.getInventory().getItemInHand() == null || !p.getInventory().getItemInHand().hasItemMeta()) {
                                sender.sendMessage(ChatColor.RED + "You must be holding a metal detector");
                                return true;
                            }
                            // A detector is recognised only by an exact, colour-coded display name
                            // out of these five. A renamed item or different colour codes will
                            // fail. If the names given to detectors change, this list must change
                            // too, and so must its copy in the tracker branch.
                            if ((!Utils.color("&7&lWooden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&8&lStone MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&e&lGolden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&7&lIron MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&b&lDiamond MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()))) {
                                sender.sendMessage(ChatColor.RED + "You must be holding a metal detector");
                                return true;
                            }
                            // The auto-get line is lore index 1. It is compared against its exact
                            // coloured text, so a line in any other form leads to the "Something
                            // went wrong" reply and the item is left unchanged.
                            if (p.getInventory().getItemInHand().getItemMeta().getLore().get(1).equals(Utils.color("&7Auto-Get: &4&lOFF"))) {
                                // Bukkit returns a copy from getItemMeta. The edited lore
                                // therefore only takes effect once setItemMeta writes it back.
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(1, Utils.color("&7Auto-Get: &a&lON"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                // Title timings are in ticks: 20 fade-in, 40 stay and 20 fade-out.
                                // At 20 ticks per second that is 1 s, 2 s and 1 s.
                                p.sendTitle(Utils.color("&a&lENABLED"), Utils.color("&7The metals will now automatically be added to your inventory"), 20, 40, 20);
                                return true;
                            } else if (p.getInventory().getItemInHand().getItemMeta().getLore().get(1).equals(Utils.color("&7Auto-Get: &a&lON"))) {
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(1, Utils.color("&7Auto-Get: &4&lOFF"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                p.sendTitle(Utils.color("&4&lDISABLED"), Utils.color("&cThe metals will no longer automatically be added to your inventory"), 20, 40, 20);
                                return true;
                            } else {
                                sender.sendMessage(ChatColor.RED + "Something went wrong");
                                return true;
                            }
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("glowing")) {
                        if (p.hasPermission("metaldetectors.command.glowing")) {
                            // Unlike auto-get and tracker, this branch checks the held item
                            // through the Utils helpers rather than inline name checks.
                            if (!Utils.isItemADetector(p)) {
                                p.sendMessage(ChatColor.RED + "You must be holding a metal detector");
                                return true;
                            }
                            // This branch has no third case. Any state not reported as enabled
                            // counts as off, so lore index 3 is overwritten with ON.
                            if (!Utils.isGlowingEnabled(p)) {
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(3, Utils.color("&7Glowing: &a&lON"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                p.sendTitle(Utils.color("&a&lENABLED"), Utils.color("&7The metal will now glow when they're found"), 20, 40, 20);
                                return true;
                            } else {
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(3, Utils.color("&7Glowing: &4&lOFF"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                p.sendTitle(Utils.color("&4&lDISABLED"), Utils.color("&cThe metal will no longer glow when they're found"), 20, 40, 20);
                                return true;
                            }
                        } else {
                            // Passes p instead of sender. At this point both refer to the same
                            // player.
                            Utils.noPermission(p);
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("tracker")) {
                        if (p.hasPermission("metaldetectors.command.tracker")) {
                            // Same held-item checks as auto-get. Here they guard lore index 2.
                            if (p.getInventory().getItemInHand() == null || !p.getInventory().getItemInHand().hasItemMeta()) {
                                sender.sendMessage(ChatColor.RED + "You must be holding a metal detector");
                                return true;
                            }
                            if ((!Utils.color("&7&lWooden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&8&lStone MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&e&lGolden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&7&lIron MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()) &&
                                    !Utils.color("&b&lDiamond MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName()))) {
                                sender.sendMessage(ChatColor.RED + "You must be holding a metal detector");
                                return true;
                            }
                            // The tracker line is lore index 2 and is matched by exact text, just
                            // like auto-get at index 1.
                            if (p.getInventory().getItemInHand().getItemMeta().getLore().get(2).equals(Utils.color("&7Tracker: &4&lOFF"))) {
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(2, Utils.color("&7Tracker: &a&lON"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                p.sendTitle(Utils.color("&a&lENABLED"), Utils.color("&7You will now get the coordinates of the blocks"), 20, 40, 20);
                                return true;
                            } else if (p.getInventory().getItemInHand().getItemMeta().getLore().get(2).equals(Utils.color("&7Tracker: &a&lON"))) {
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(2, Utils.color("&7Tracker: &4&lOFF"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                p.sendTitle(Utils.color("&4&lDISABLED"), Utils.color("&cYou will no longer get the coordinates of the blocks"), 20, 40, 20);
                                return true;
                            } else {
                                sender.sendMessage(ChatColor.RED + "Something went wrong");
                                return true;
                            }
                        } else {
                            Utils.noPermission(sender);
                            return true;
                        }
                    } else {
                        // Any other single argument lists the valid choices again.
                        sender.sendMessage(ChatColor.RED + "You must choose between " + ChatColor.GRAY + "wood, stone, gold, iron, diamond, auto-get, tracker, customize, glowing");
                        return true;
                    }
                }
                // Only reached with two or more arguments, because every one-argument branch above
                // returns.
                if (args.length > 1) {
                    sender.sendMessage(ChatColor.RED + "You gave too many arguments");
                    return true;
                }
            }
        }
        // Returning false makes Bukkit send the command's usage message.
        return false;
    }
}
