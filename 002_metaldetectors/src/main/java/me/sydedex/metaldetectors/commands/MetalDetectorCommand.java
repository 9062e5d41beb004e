package me.sydedex.metaldetectors.commands;

import java.util.List;

import me.sydedex.metaldetectors.handlers.CustomizerGUIHandler;
import me.sydedex.metaldetectors.main.Main;
import me.sydedex.metaldetectors.main.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The class has no fields, so each call works only from the sender, the arguments and the item the
 * player is holding.
 */
public class MetalDetectorCommand implements CommandExecutor {
    @Deprecated
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only the metaldetector command is handled here; any other command name skips to the
        // false return at the end, which tells Bukkit to show that command's usage.
        if (command.getName().equalsIgnoreCase("metaldetector")) {
            // Console and other non-player senders get a server log line instead of a chat reply,
            // since every branch below needs a player inventory.
            if (!(sender instanceof Player)) {
                Bukkit.getServer().getLogger().severe("You must be a player to perform this command");
                return true;
            }
            Player p = (Player) sender;
            // This base permission gates all subcommands, and each subcommand also checks its own
            // node. A player needs both, for example metaldetectors.command and
            // metaldetectors.command.wood for the wooden detector.
            if(!p.hasPermission("metaldetectors.command")) {
                Utils.noPermission(sender);
                return true;
            }
            // With no argument the player gets the list of choices; the same text is sent for an
            // unknown argument at the end of the one-argument chain.
            if (args.length==0) {
                sender.sendMessage(ChatColor.RED+"You must choose between "+ ChatColor.GRAY +"wood, stone, gold, iron, diamond, auto-get, tracker, customize, glowing");
                return true;
            }
            if(args.length == 1) {
                // The customize and customizer spellings both open the same chest view, under one
                // permission node.
                if(args[0].equalsIgnoreCase("customize") || args[0].equalsIgnoreCase("customizer")) {
                    if(p.hasPermission("metaldetectors.command.customize")) {
                        p.sendMessage(ChatColor.GRAY+"Opening the customizer...");
                        CustomizerGUIHandler.openInventory(p);
                        return true;
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                // The wood, stone, gold, iron and diamond branches share one pattern: their own
                // permission node, then one item from the matching Utils getter added to the
                // inventory.
                if(args[0].equalsIgnoreCase("wood")) {
                    if (p.hasPermission("metaldetectors.command.wood")) {
                        p.getInventory().addItem(Utils.getWoodenDetector());
                        return true;
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                if(args[0].equalsIgnoreCase("stone")) {
                    if (p.hasPermission("metaldetectors.command.stone")) {
                        p.getInventory().addItem(Utils.getStoneDetector());
                        return true;
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                if(args[0].equalsIgnoreCase("gold")) {
                    if (p.hasPermission("metaldetectors.command.gold")) {
                        p.getInventory().addItem(Utils.getGoldenDetector());
                        return true;
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                if(args[0].equalsIgnoreCase("iron")) {
                    if (p.hasPermission("metaldetectors.command.iron")) {
                        p.getInventory().addItem(Utils.getIronDetector());
                        return true;
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                if(args[0].equalsIgnoreCase("diamond")) {
                    if (p.hasPermission("metaldetectors.command.diamond")) {
                        p.getInventory().addItem(Utils.getDiamondDetector());
                        return true;
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                if (args[0].equalsIgnoreCase("auto-get") || args[0].equalsIgnoreCase("autoget")) {
                    if (p.hasPermission("metaldetectors.command.autoget")) {
                        if (p.getInventory().getItemInHand()!=null && p.getInventory().getItemInHand().hasItemMeta()) {
                            // The held item counts as a detector only if its display name equals
                            // one of the five colored tier names exactly, color codes included. A
                            // detector renamed to any other text fails this test and gets the
                            // holding message.
                            if(Utils.color("&7&lWooden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&8&lStone MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&e&lGolden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&7&lIron MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&b&lDiamond MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                                if (p.getInventory().getItemInHand().getItemMeta().getLore().get(1).equals(Utils.color("&7Auto-Get: &4&lOFF"))) {
                                    ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                    List<String> list = meta.getLore();
                                    list.set(1, Utils.color("&7Auto-Get: &a&lON"));
                                    meta.setLore(list);
                                    // getItemMeta hands back a copy, so the edited lore takes
                                    // effect only once the meta is set back on the held stack.
                                    p.getInventory().getItemInHand().setItemMeta(meta);
                                    // The result is shown as an on-screen title through the object
                                    // from Main.getInstance().getNMS(). Its ENABLED/DISABLED
                                    // headings match the pane names in the customizer.
                                    Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lENABLED"), Utils.color("&7The metals will now automatically be added to your inventory"));
                                    return  true;
                                } else if (p.getInventory().getItemInHand().getItemMeta().getLore().get(1).equals(Utils.color("&7Auto-Get: &a&lON"))) {
                                    ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                    List<String> list = meta.getLore();
                                    list.set(1, Utils.color("&7Auto-Get: &4&lOFF"));
                                    meta.setLore(list);
                                    p.getInventory().getItemInHand().setItemMeta(meta);
                                    Main.getInstance().getNMS().sendTitle(p, Utils.color("&4&lDISABLED"), Utils.color("&cThe metals will no longer automatically be added to your inventory"));
                                    return  true;
                                } else {
                                    sender.sendMessage(ChatColor.RED+"Something went wrong");
                                    return true;
                                }
                            } else {
                                sender.sendMessage(ChatColor.RED+"You must be holding a metal detector");
                                return true;
                            }
                        } else {
                            sender.sendMessage(ChatColor.RED+"You must be holding a metal detector");
                            return true;
                        }
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                if(args[0].equalsIgnoreCase("tracker")) {
                    if (p.hasPermission("metaldetectors.command.tracker")) {
                        if (p.getInventory().getItemInHand()!=null && p.getInventory().getItemInHand().hasItemMeta()) {
                            if(Utils.color("&7&lWooden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&8&lStone MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&e&lGolden MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&7&lIron MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())
                                    || Utils.color("&b&lDiamond MetalDetector").equals(p.getInventory().getItemInHand().getItemMeta().getDisplayName())) {
                                if (p.getInventory().getItemInHand().getItemMeta().getLore().get(2).equals(Utils.color("&7Tracker: &4&lOFF"))) {
                                    ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                    List<String> list = meta.getLore();
                                    list.set(2, Utils.color("&7Tracker: &a&lON"));
                                    meta.setLore(list);
                                    p.getInventory().getItemInHand().setItemMeta(meta);
                                    Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lENABLED"), Utils.color("&7You will now get the coordinates of the blocks"));
                                    return  true;
                                } else if (p.getInventory().getItemInHand().getItemMeta().getLore().get(2).equals(Utils.color("&7Tracker: &a&lON"))) {
                                    ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                    List<String> list = meta.getLore();
                                    list.set(2, Utils.color("&7Tracker: &4&lOFF"));
                                    meta.setLore(list);
                                    p.getInventory().getItemInHand().setItemMeta(meta);
                                    Main.getInstance().getNMS().sendTitle(p, Utils.color("&4&lDISABLED"), Utils.color("&cYou will no longer get the coordinates of the blocks"));
                                    return  true;
                                } else {
                                    sender.sendMessage(ChatColor.RED+"Something went wrong");
                                    return true;
                                }
                            } else {
                                sender.sendMessage(ChatColor.RED+"You must be holding a metal detector");
                                return true;
                            }
                        } else {
                            sender.sendMessage(ChatColor.RED+"You must be holding a metal detector");
                            return true;
                        }
                    } else {
                        Utils.noPermission(sender);
                        return true;
                    }
                }
                // This branch uses the Utils helpers for both the detector test and the current
                // state, rather than inline name checks.
                if(args[0].equalsIgnoreCase("glowing")) {
                    if (p.hasPermission("metaldetectors.command.glowing")) {
                        if (Utils.isItemADetector(p)) {
                            if (Utils.isGlowingEnabled(p)) {
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(3, Utils.color("&7Glowing: &4&lOFF"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                Main.getInstance().getNMS().sendTitle(p, Utils.color("&4&lDISABLED"), Utils.color("&cThe metal will no longer glow when they're found"));
                                return  true;
                            } else {
                                ItemMeta meta = p.getInventory().getItemInHand().getItemMeta();
                                List<String> list = meta.getLore();
                                list.set(3, Utils.color("&7Glowing: &a&lON"));
                                meta.setLore(list);
                                p.getInventory().getItemInHand().setItemMeta(meta);
                                Main.getInstance().getNMS().sendTitle(p, Utils.color("&a&lENABLED"), Utils.color("&7The metal will now glow when they're found"));
                                return  true;
                            }
                        } else {
                            p.sendMessage(ChatColor.RED+"You must be holding a metal detector");
                            return true;
                        }

                    } else {
                        Utils.noPermission(p);
                        return true;
                    }
                } else {
                    sender.sendMessage(ChatColor.RED+"You must choose between "+ ChatColor.GRAY +"wood, stone, gold, iron, diamond, auto-get, tracker, customize, glowing");
                    return true;
                }
            } else if (args.length > 1) {
                sender.sendMessage(ChatColor.RED+"You gave too many arguments");
                return true;
            }
        }
        // This is reached only for a command name other than metaldetector.
        return false;

    }
}
