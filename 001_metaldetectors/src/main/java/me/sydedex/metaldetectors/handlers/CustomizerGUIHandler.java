/*
 * Builds and drives a 54-slot customizer GUI for the detector held in the main hand. The top row
 * shows a header pane and, below it, either the held item or a barrier. Label panes sit in slots
 * 28, 30, 32 and 34, with a toggle pane directly below each one. Every open rebuilds the GUI from
 * the item's lore, so after any change onClick simply reopens it to redraw. The GUI is recognised
 * only by its title. All clicks inside it are cancelled, and clicking the player's own inventory
 * swaps that stack with the hand item.
 */
package me.sydedex.metaldetectors.handlers;

import com.google.common.collect.Lists;

import java.util.List;

import me.sydedex.metaldetectors.main.Utils;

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

/**
 * Holds no state of its own. What the GUI shows comes from the held item each time it is built.
 */
public class CustomizerGUIHandler implements Listener {

    /**
     * Always returns false. The command and the click handler both call this to open or refresh
     * the GUI.
     */
    public static boolean openInventory(Player player) {
        // The holder is null, so onClick can only tell this inventory apart by its title. This
        // string must stay identical to the one compared in onClick.
        Inventory gui = Bukkit.createInventory(null, 54, Utils.color("&6&lMetal Detector Customizer"));

        // Data value 15 is used for the header and label panes, 5 for every ENABLED pane and 14
        // for every DISABLED pane.
        ItemStack currentDetector = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta meta = currentDetector.getItemMeta();
        meta.setDisplayName(Utils.color("&7&lYour current metal detector"));
        meta.setLore(Lists.newArrayList(" ", Utils.color("&7Click the options below to"), Utils.color("&7toggle/change them")));
        currentDetector.setItemMeta(meta);
        // 54 slots make 6 rows of 9. Slot 4 is the middle of row one and slot 13 the middle of row
        // two. Each toggle slot is its label slot plus 9, e.g. 28 + 9 = 37.
        gui.setItem(4, currentDetector);

        if (Utils.isItemADetector(player)) {

            // Places the held stack itself in the GUI. Because every click is cancelled, it cannot
            // be taken out from here.
            gui.setItem(13, player.getItemInHand());

        } else {

            ItemStack item = new ItemStack(Material.BARRIER);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&c&lNO DETECTOR SELECTED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&cYour main hand must be"), Utils.color("&ca valid metal detector"), Utils.color("&c&oGet one using /metaldetector")));
            item.setItemMeta(itemMeta);
            gui.setItem(13, item);

        }

        ItemStack trackerPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta trackerMeta = trackerPane.getItemMeta();
        trackerMeta.setDisplayName(Utils.color("&7&lTracker option"));
        trackerPane.setItemMeta(trackerMeta);
        gui.setItem(28, trackerPane);

        // Each toggle pane shows the lore state at build time, which is why every toggle in
        // onClick ends by reopening the GUI.
        if (Utils.isTrackerEnabled(player)) {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to disable the tracker option")));
            item.setItemMeta(itemMeta);
            gui.setItem(37, item);
        } else {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to enable the tracker option")));
            item.setItemMeta(itemMeta);
            gui.setItem(37, item);
        }

        ItemStack statusPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta statusMeta = statusPane.getItemMeta();
        statusMeta.setDisplayName(Utils.color("&7&lMetal Detector Status"));
        statusPane.setItemMeta(statusMeta);
        gui.setItem(30, statusPane);

        // Status corresponds to lore index 0. Unlike the other options, it can only be switched
        // from this GUI.
        if (Utils.isDetectorEnabled(player)) {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to disable the metal detector")));
            item.setItemMeta(itemMeta);
            gui.setItem(39, item);
        } else {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to enable the metal detector")));
            item.setItemMeta(itemMeta);
            gui.setItem(39, item);
        }

        ItemStack autoGet = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta autoGetMeta = autoGet.getItemMeta();
        autoGetMeta.setDisplayName(Utils.color("&7&lAuto-Get option"));
        autoGet.setItemMeta(autoGetMeta);
        gui.setItem(32, autoGet);

        if (Utils.isAutoGetEnabled(player)) {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to disable the auto-get option")));
            item.setItemMeta(itemMeta);
            gui.setItem(41, item);
        } else {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to enable the auto-get option")));
            item.setItemMeta(itemMeta);
            gui.setItem(41, item);
        }

        // glowing
        ItemStack glowing = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta glowingMeta = glowing.getItemMeta();
        glowingMeta.setDisplayName(Utils.color("&7&lGlowing option"));
        glowing.setItemMeta(glowingMeta);
        gui.setItem(34, glowing);

        if (Utils.isGlowingEnabled(player)) {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&a&lENABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to disable the glowing option")));
            item.setItemMeta(itemMeta);
            gui.setItem(43, item);
        } else {
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.color("&4&lDISABLED"));
            itemMeta.setLore(Lists.newArrayList(" ", Utils.color("&7Click to enable the glowing option")));
            item.setItemMeta(itemMeta);
            gui.setItem(43, item);
        }

        // Opening a new inventory replaces the one already open, so calling this again acts as a
        // refresh.
        player.openInventory(gui);

        // The return value carries no meaning for callers.
        return false;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Raw slots 0–53 are the GUI and 54 and up are the player's own inventory in this view.
        // The value is negative for clicks outside the window.
        int slot = e.getRawSlot();
        Player p = (Player) e.getWhoClicked();

        // Matches on the top inventory's title, so any inventory bearing this exact title is
        // handled the same way.
        if (!(e.getView().getTopInventory().getTitle().equals(Utils.color("&6&lMetal Detector Customizer")))) return;

        // Cancels before any slot checks, so nothing can be moved into or out of either inventory
        // while this GUI is open.
        e.setCancelled(true);

        if (slot < 0) return;

        // clicking an item in the player's own inventory swaps it with the held item
        if (slot > 53) {

            // Raw slot indexing on the view maps numbers above 53 to the matching slot of the
            // player's inventory.
            ItemStack clicked = e.getView().getItem(slot);

            if (clicked == null) return;
            if (clicked.getType() == Material.AIR) return;

            ItemStack handItem = p.getItemInHand();

            // Swap: the clicked slot receives the hand item, which may be empty, and the hand
            // receives the clicked stack. For example, with an empty hand, clicking a stored
            // detector moves it into the hand and leaves the slot empty. The rebuild then shows
            // that detector's settings.
            e.getView().setItem(slot, handItem);
            p.setItemInHand(clicked);

            openInventory(p);

            return;
        }

        // Toggles need a detector in the main hand. When the barrier is shown, clicks on 37–43 do
        // nothing.
        if (!Utils.isItemADetector(p)) return;

        // tracker
        if (slot == 37) {
            if (Utils.isTrackerEnabled(p)) {
                ItemMeta meta = p.getItemInHand().getItemMeta();
                // Copies the lore into a new list before editing it, then writes the meta back so
                // the change sticks to the held item.
                List<String> list = Lists.newArrayList(meta.getLore());
                list.set(2, Utils.color("&7Tracker: &4&lOFF"));
                meta.setLore(list);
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

        // metal detector status
        if (slot == 39) {
            // Lore index 0 holds the status line. The command has no matching subcommand for it.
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

        // auto-get option
        if (slot == 41) {
            // Auto-get uses lore index 1, the same index the command's auto-get branch edits.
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

        // glowing option
        if (slot == 43) {
            // Glowing uses lore index 3. Like the command, it treats any state not reported as
            // enabled as off.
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

    /**
     * Lets a player holding a detector open the customizer by interacting with a crafting table.
     * The event's action is not checked, so any interaction type on the table can trigger it.
     */
    @EventHandler
    public void onWorkbenchClick(PlayerInteractEvent e) {
        if (Utils.isItemADetector(e.getPlayer())) {
            // The clicked block is null when the player clicks air, so it is null-checked before
            // reading its type.
            if (e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.WORKBENCH) {
                if (e.getPlayer().hasPermission("metaldetectors.workbench")) {
                    // Cancelled only when the permission is held. Without it, the crafting table
                    // behaves normally.
                    e.setCancelled(true);
                    openInventory(e.getPlayer());
                }
            }
        }
    }
}
