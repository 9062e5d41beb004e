/*
 * Builds the five detector tools as named axes whose four-line lore doubles as stored settings,
 * and reads those settings back from the player's held item. isItemADetector checks three things:
 * the item is not empty, its material and exact coloured name form one of the five factory pairs,
 * and its lore starts with the four expected labels. Only after that do the isXEnabled methods
 * compare one lore line with its ON text. Because all of these checks compare translated strings
 * exactly, any text change must be made in the factories and the checks together. It also provides
 * colour translation, a permission message and a facing-direction helper.
 */
package me.sydedex.metaldetectors.main;

import com.google.common.collect.Lists;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

	public static ItemStack getWoodenDetector() {
		ItemStack item = new ItemStack(Material.WOOD_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Utils.color("&7&lWooden MetalDetector"));
		// The lore order is fixed: index 0 Status, 1 Auto-Get, 2 Tracker, 3 Glowing. Recognition
		// and every isXEnabled method read these lines by index, so reordering or inserting a line
		// breaks them.
		meta.setLore(Lists.newArrayList(Utils.color("&7Status: &4&lOFF"), Utils.color("&7Auto-Get: &4&lOFF"), Utils.color("&7Tracker: &4&lOFF"), Utils.color("&7Glowing: &4&lOFF")));
		// Hides the axe's vanilla attribute text so the tooltip shows only the name and the
		// setting lines.
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
		item.setItemMeta(meta);
		
		return item;
	}
	
	public static ItemStack getStoneDetector() {
		ItemStack item = new ItemStack(Material.STONE_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Utils.color("&8&lStone MetalDetector"));
		meta.setLore(Lists.newArrayList(Utils.color("&7Status: &4&lOFF"), Utils.color("&7Auto-Get: &4&lOFF"), Utils.color("&7Tracker: &4&lOFF"), Utils.color("&7Glowing: &4&lOFF")));
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
		item.setItemMeta(meta);
		
		return item;
	}
	
	public static ItemStack getGoldenDetector() {
		ItemStack item = new ItemStack(Material.GOLD_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Utils.color("&e&lGolden MetalDetector"));
		meta.setLore(Lists.newArrayList(Utils.color("&7Status: &4&lOFF"), Utils.color("&7Auto-Get: &4&lOFF"), Utils.color("&7Tracker: &4&lOFF"), Utils.color("&7Glowing: &4&lOFF")));
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
		item.setItemMeta(meta);
		
		return item;
	}
	
	public static ItemStack getIronDetector() {
		ItemStack item = new ItemStack(Material.IRON_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Utils.color("&7&lIron MetalDetector"));
		meta.setLore(Lists.newArrayList(Utils.color("&7Status: &4&lOFF"), Utils.color("&7Auto-Get: &4&lOFF"), Utils.color("&7Tracker: &4&lOFF"), Utils.color("&7Glowing: &4&lOFF")));
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
		item.setItemMeta(meta);
		
		return item;
	}
	
	public static ItemStack getDiamondDetector() {
		ItemStack item = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Utils.color("&b&lDiamond MetalDetector"));
		meta.setLore(Lists.newArrayList(Utils.color("&7Status: &4&lOFF"), Utils.color("&7Auto-Get: &4&lOFF"), Utils.color("&7Tracker: &4&lOFF"), Utils.color("&7Glowing: &4&lOFF")));
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
		item.setItemMeta(meta);
		
		return item;
	}
	
	/**
	 * Turns '&' codes into Minecraft colour codes. For example, "&4&lOFF" becomes dark-red bold
	 * OFF. Names are built and compared only through this method, so the stored and the expected
	 * strings match.
	 */
	public static String color(String c) {
		return ChatColor.translateAlternateColorCodes('&', c);
	}
	
	public static boolean isItemADetector(Player p) {
		if(p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR) return false;
		if(!p.getItemInHand().hasItemMeta() || !p.getItemInHand().getItemMeta().hasDisplayName()) return false;
		// Material and name must match as a pair, so a WOOD_AXE named "Stone MetalDetector" fails
		// all five alternatives and is rejected.
		if(!((p.getItemInHand().getType().equals(Material.STONE_AXE) && p.getItemInHand().getItemMeta().getDisplayName().equals(Utils.color("&8&lStone MetalDetector")))
			|| (p.getItemInHand().getType().equals(Material.WOOD_AXE) && p.getItemInHand().getItemMeta().getDisplayName().equals(Utils.color("&7&lWooden MetalDetector")))
			|| (p.getItemInHand().getType().equals(Material.GOLD_AXE) && p.getItemInHand().getItemMeta().getDisplayName().equals(Utils.color("&e&lGolden MetalDetector")))
			|| (p.getItemInHand().getType().equals(Material.IRON_AXE) && p.getItemInHand().getItemMeta().getDisplayName().equals(Utils.color("&7&lIron MetalDetector")))
			|| (p.getItemInHand().getType().equals(Material.DIAMOND_AXE) && p.getItemInHand().getItemMeta().getDisplayName().equals(Utils.color("&b&lDiamond MetalDetector"))))) return false;
		// Uses prefixes rather than equality, so a line passes whether it currently ends in ON or
		// OFF.
		if(p.getItemInHand().getItemMeta().getLore().get(0).startsWith(Utils.color("&7Status:")) &&
			p.getItemInHand().getItemMeta().getLore().get(1).startsWith(Utils.color("&7Auto-Get:")) &&
			p.getItemInHand().getItemMeta().getLore().get(2).startsWith(Utils.color("&7Tracker:")) &&
			p.getItemInHand().getItemMeta().getLore().get(3).startsWith(Utils.color("&7Glowing:"))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Applies the same checks as the Player overload to any given stack, not just the held one.
	 */
	public static boolean isItemADetector(ItemStack item) {
		if(item == null || item.getType() == Material.AIR) return false;
		if(!item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return false;
		if(!((item.getType().equals(Material.STONE_AXE) && item.getItemMeta().getDisplayName().equals(Utils.color("&8&lStone MetalDetector")))
			|| (item.getType().equals(Material.WOOD_AXE) && item.getItemMeta().getDisplayName().equals(Utils.color("&7&lWooden MetalDetector")))
			|| (item.getType().equals(Material.GOLD_AXE) && item.getItemMeta().getDisplayName().equals(Utils.color("&e&lGolden MetalDetector")))
			|| (item.getType().equals(Material.IRON_AXE) && item.getItemMeta().getDisplayName().equals(Utils.color("&7&lIron MetalDetector")))
			|| (item.getType().equals(Material.DIAMOND_AXE) && item.getItemMeta().getDisplayName().equals(Utils.color("&b&lDiamond MetalDetector"))))) return false;
		if(item.getItemMeta().getLore().get(0).startsWith(Utils.color("&7Status:")) &&
			item.getItemMeta().getLore().get(1).startsWith(Utils.color("&7Auto-Get:")) &&
			item.getItemMeta().getLore().get(2).startsWith(Utils.color("&7Tracker:")) &&
			item.getItemMeta().getLore().get(3).startsWith(Utils.color("&7Glowing:"))) {
			return true;
		}
		return false;
	}
	
	public static boolean isDetectorEnabled(Player p) {
		if(Utils.isItemADetector(p)) {
			if(p.getInventory().getItemInHand().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &a&lON"))) return true;
			else if(p.getInventory().getItemInHand().getItemMeta().getLore().get(0).equals(Utils.color("&7Status: &4&lOFF"))) return false;
		}
		return false;
	}
	
	public static boolean isAutoGetEnabled(Player p) {
		if(Utils.isItemADetector(p)) {
			if(p.getInventory().getItemInHand().getItemMeta().getLore().get(1).equals(Utils.color("&7Auto-Get: &a&lON"))) return true;
			else if(p.getInventory().getItemInHand().getItemMeta().getLore().get(1).equals(Utils.color("&7Auto-Get: &4&lOFF"))) return false;
		}
		return false;
	}
	
	@SuppressWarnings("deprecation")
	public static boolean isTrackerEnabled(Player p) {
		if(Utils.isItemADetector(p)) {
			if(p.getInventory().getItemInHand().getItemMeta().getLore().get(2).equals(Utils.color("&7Tracker: &a&lON"))) return true;
			else if(p.getInventory().getItemInHand().getItemMeta().getLore().get(2).equals(Utils.color("&7Tracker: &4&lOFF"))) return false;
		}
		return false;
	}
	
	public static boolean isGlowingEnabled(Player p) {
		if(Utils.isItemADetector(p)) {
			if(p.getInventory().getItemInHand().getItemMeta().getLore().get(3).equals(Utils.color("&7Glowing: &a&lON"))) return true;
			else if(p.getInventory().getItemInHand().getItemMeta().getLore().get(3).equals(Utils.color("&7Glowing: &4&lOFF"))) return false;
		}
		return false;
	}
	
	public static void noPermission(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "You don't have permission to use this");
	}
	
	/**
	 * Sends the same red text as the CommandSender overload. The compiler picks this overload
	 * whenever the argument's static type is Player.
	 */
	public static void noPermission(Player player) {
		player.sendMessage(ChatColor.RED + "You don't have permission to use this");
	}
	
	/**
	 * Returns a copy of loc whose yaw and pitch face lookat. The angles are computed in radians
	 * and converted to Bukkit degrees at the end.
	 */
	public static Location lookAt(Location loc, Location lookat) {
		//Clone the loc to prevent applied changes to the input loc
		loc = loc.clone();
		
		// Values of change in distance (make it relative)
		double dx = lookat.getX() - loc.getX();
		double dy = lookat.getY() - loc.getY();
		double dz = lookat.getZ() - loc.getZ();
		
		// Set yaw
		if (dx != 0) {
			// Set yaw start value based on dx
			if (dx < 0) {
				loc.setYaw((float) (1.5 * Math.PI));
			} else {
				loc.setYaw((float) (0.5 * Math.PI));
			}
			
			// dx is nonzero inside this branch, so dz/dx cannot divide by zero. The arctangent
			// tilts the yaw toward the z offset.
			loc.setYaw(loc.getYaw() - (float) Math.atan(dz / dx));
		} else if (dz < 0) {
			// With dx zero and dz negative, the target lies straight along -Z. π becomes -180
			// degrees after conversion.
			loc.setYaw((float) Math.PI);
		}
		
		// Get the distance from dx/dz
		double dxz = Math.sqrt(Math.pow(dx, 2) + Math.pow(dz, 2));
		// The sign is negated because Minecraft pitch is positive when looking down. For example,
		// dy=1 with dxz=1 gives -π/4, which becomes -45 degrees, looking up. If dxz is 0 and dy is
		// nonzero, the double division yields ±Infinity, and atan gives ±π/2, straight up or down.
		loc.setPitch((float) -Math.atan(dy / dxz));
		
		// Set values, convert to degrees (invert the yaw since Bukkit uses a
		// different yaw dimension format)
		loc.setYaw(-loc.getYaw() * 180f / (float) Math.PI);
		loc.setPitch(loc.getPitch() * 180f / (float) Math.PI);
		
		return loc;
	}
	
}
