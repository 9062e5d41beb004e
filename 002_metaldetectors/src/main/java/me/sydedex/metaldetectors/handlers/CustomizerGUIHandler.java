package me.sydedex.metaldetectors.handlers;

import com.google.common.collect.Lists;

import java.util.List;

import me.sydedex.metaldetectors.main.Utils;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomizerGUIHandler implements Listener {
    /**
     * Slot numbers are row times nine plus column. The header is at 4 (row 0) and the item preview
     * at 13 (row 1, centre). Labels sit at 28, 30, 32 and 34 (row 3), and each state pane sits one
     * row, nine slots, below its label at 37, 39, 41 and 43. A new inventory is built on every
     * call, so a reopen always reflects the current lore. The title set here is the same text
     * onClick compares against.
     */
    public static boolean openInventory(Player player) {
        // Inventory to open
        Inventory gui = Bukkit.createInventory(null, 6 * 9, Utils.color("&6&lMetal Detector Customizer"));

        // Glass Decorations
        ItemStack currentDetector = XMaterial.BLACK_STAINED_GLASS_PANE.parseItem();
        ItemMeta meta = currentDetector.getItemMeta();
        meta.setDisplayName(Utils.color("&7&lYour current metal detector"));
        meta.setLore(Lists.newArrayList(" ", Utils.color("&7Click the options below to"),
                        Utils.color("&7toggle/change them")));
        currentDetector.setItemMeta(meta);
        // The header pane at slot 4 carries only text; onClick gives slot 4 no action.
        gui.setItem(4, currentDetector);

        if (Utils.isItemADetector(player)) {
            // The preview slot shows the held stack itself, so the player sees the detector with
            // its current name and lore.
            gui.setItem(13, player.getItemInHand());
        } else {
            // Without a detector in hand, a barrier in the preview slot tells the player what is
            // needed. The option panes below are still drawn in this case.
            ItemStack item = new ItemStack(Material.BARRIER);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&c&lNO DETECTOR SELECTED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&cYour main hand must be"),
                    Utils.color("&ca valid metal detector"),
                    Utils.color("&c&oGet one using /metaldetector")));
            item.setItemMeta(itemMeta);
            gui.setItem(13, item);
        }

        ItemStack trackerPane = XMaterial.BLACK_STAINED_GLASS_PANE.parseItem();
        ItemMeta trackerMeta = trackerPane.getItemMeta();
        trackerMeta.setDisplayName(Utils.color("&7&lTracker option"));
        trackerPane.setItemMeta(trackerMeta);
        gui.setItem(28, trackerPane);

        // A lime pane with a disable hint is shown when the option is on, and a red pane with an
        // enable hint when it is off. The same pattern repeats for status at 39, auto-get at 41
        // and glowing at 43.
        if (Utils.isTrackerEnabled(player)) {
            ItemStack item = XMaterial.LIME_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to disable the tracker option")));
            item.setItemMeta(itemMeta);
            gui.setItem(37, item);
        } else {
            ItemStack item = XMaterial.RED_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to enable the tracker option")));
            item.setItemMeta(itemMeta);
            gui.setItem(37, item);
        }

        ItemStack statusPane = XMaterial.BLACK_STAINED_GLASS_PANE.parseItem();
        ItemMeta statusMeta = statusPane.getItemMeta();
        statusMeta.setDisplayName(Utils.color("&7&lMetal Detector Status"));
        statusPane.setItemMeta(statusMeta);
        gui.setItem(30, statusPane);

        if (Utils.isDetectorEnabled(player)) {
            ItemStack item = XMaterial.LIME_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to disable the metal detector")));
            item.setItemMeta(itemMeta);
            gui.setItem(39, item);
        } else {
            ItemStack item = XMaterial.RED_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to enable the metal detector")));
            item.setItemMeta(itemMeta);
            gui.setItem(39, item);
        }

        ItemStack autoGet = XMaterial.BLACK_STAINED_GLASS_PANE.parseItem();
        ItemMeta autoGetMeta = autoGet.getItemMeta();
        autoGetMeta.setDisplayName(Utils.color("&7&lAuto-Get option"));
        autoGet.setItemMeta(autoGetMeta);
        gui.setItem(32, autoGet);

        if (Utils.isAutoGetEnabled(player)) {
            ItemStack item = XMaterial.LIME_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to disable the auto-get option")));
            item.setItemMeta(itemMeta);
            gui.setItem(41, item);
        } else {
            ItemStack item = XMaterial.RED_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to enable the auto-get option")));
            item.setItemMeta(itemMeta);
            gui.setItem(41, item);
        }

        ItemStack glowing = XMaterial.BLACK_STAINED_GLASS_PANE.parseItem();
        ItemMeta glowingMeta = glowing.getItemMeta();
        glowingMeta.setDisplayName(Utils.color("&7&lGlowing option"));
        glowing.setItemMeta(glowingMeta);
        gui.setItem(34, glowing);

        if (Utils.isGlowingEnabled(player)) {
            ItemStack item = XMaterial.LIME_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to disable the glowing option")));
            item.setItemMeta(itemMeta);
            gui.setItem(43, item);
        } else {
            ItemStack item = XMaterial.RED_STAINED_GLASS_PANE.parseItem();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList( " ", Utils.color("&7Click to enable the glowing option")));
            item.setItemMeta(itemMeta);
            gui.setItem(43, item);
        }


        // Opening a new view replaces the one already open, which is how each click redraws the
        // chest in place.
        player.openInventory(gui);
        return false;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Raw slots number the whole view. Slots 0 to 53 are the chest, 54 and up are the player's
        // own inventory, and negative values come from clicks outside the window.
        int slot = e.getRawSlot();
        Player p = ((Player)e.getWhoClicked());
        // The view is identified only by the title of its top inventory, so a renamed title in
        // openInventory would stop all handling here.
        if(e.getView().getTopInventory().getTitle().equals(Utils.color("&6&lMetal Detector Customizer"))) {
            // Every click in this view is cancelled, including clicks in the player's own
            // inventory, so normal click handling moves nothing. The swap below is done by hand
            // instead.
            e.setCancelled(true);

            if (slot < 0) return;
            else if (slot > (6*9 - 1))

            {
                // A click above slot 53, for example raw slot 60 in the player's inventory, swaps
                // that stack with the held item and redraws. This is how a detector from the
                // inventory is picked for editing.
                ItemStack clickedItem = e.getView().getItem(slot);
                // Empty or air slots return early, so clicking an empty spot never changes the
                // held item.
                if (clickedItem == null) return;
                else if (clickedItem.getType() == Material.AIR) return;
                else {
                    // The hand stack is read before either write, so the two stacks trade places.
                    ItemStack handItem = p.getItemInHand();

                    e.getView().setItem(slot, handItem);

                    p.setItemInHand(clickedItem);

                    // The redraw updates the preview at slot 13 and the state panes for the newly
                    // held item.
                    openInventory(p);
                    return;
                }
            }
            // The option panes act only while the held item passes Utils.isItemADetector;
            // otherwise clicks in the chest are just cancelled.
            if(Utils.isItemADetector(p)) {
                // Slot 37 flips the tracker line at lore index 2, using the same OFF/ON strings as
                // the tracker command.
                if(slot == 37) {
                    if(Utils.isTrackerEnabled(p)) {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        // Lists.newArrayList copies the lore into a new mutable list before the
                        // one line is replaced.
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(2, Utils.color("&7Tracker: &4&lOFF"));
                        meta.setLore(list);
                        // The meta is a copy, so setting it back is what changes the held item.
                        // openInventory then redraws from the new lore.
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    } else {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(2, Utils.color("&7Tracker: &a&lON"));
                        meta.setLore(list);
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    }
                }
                // Slot 39 flips the status line at lore index 0, a line the command offers no
                // subcommand for.
                if (slot == 39) {
                    if (Utils.isDetectorEnabled(p)) {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(0, Utils.color("&7Status: &4&lOFF"));
                        meta.setLore(list);
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    } else {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(0, Utils.color("&7Status: &a&lON"));
                        meta.setLore(list);
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    }
                }
                // Slot 41 flips the auto-get line at lore index 1, matching the auto-get command.
                if (slot == 41) {
                    if (Utils.isAutoGetEnabled(p)) {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(1, Utils.color("&7Auto-Get: &4&lOFF"));
                        meta.setLore(list);
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    } else {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(1, Utils.color("&7Auto-Get: &a&lON"));
                        meta.setLore(list);
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    }
                }
                // Slot 43 flips the glowing line at lore index 3, matching the glowing command.
                if (slot == 43) {
                    if (Utils.isGlowingEnabled(p)) {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(3, Utils.color("&7Glowing: &4&lOFF"));
                        meta.setLore(list);
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    } else {
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        List<String> list = Lists.newArrayList(meta.getLore());
                        list.set(3, Utils.color("&7Glowing: &a&lON"));
                        meta.setLore(list);
                        p.getItemInHand().setItemMeta(meta);
                        openInventory(p);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onWorkbenchClick(PlayerInteractEvent e) {
        // A player with metaldetectors.workbench who is holding a detector and clicks a crafting
        // table gets the customizer. The click action is not checked, so both left and right
        // clicks on the table count.
        if(Utils.isItemADetector(e.getPlayer()) && e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.WORKBENCH && e.getPlayer().hasPermission("metaldetectors.workbench"))	{
            // Cancelling the event stops the crafting table's normal interaction from going ahead;
            // the customizer is opened instead.
            e.setCancelled(true);
            openInventory(e.getPlayer());
        }
    }

}
