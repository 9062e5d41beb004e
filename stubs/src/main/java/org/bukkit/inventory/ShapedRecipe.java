// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<>();
	private String[] rows;

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	/** One string a row, top to bottom; a space is an empty slot. */
	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ItemStack getResult() {
		return result.clone();
	}

	/** Whether the 3x3 grid, row by row, holds the shape at some place and nothing beside it. */
	public boolean matches(Material[] grid) {
		int width = 0;
		for (String row : rows) width = Math.max(width, row.length());
		for (int top = 0; top + rows.length <= 3; top++) {
			for (int left = 0; left + width <= 3; left++) {
				if (matches(grid, top, left)) return true;
			}
		}
		return false;
	}

	private boolean matches(Material[] grid, int top, int left) {
		for (int i = 0; i < 9; i++) {
			int row = i / 3 - top, column = i % 3 - left;
			char key = row >= 0 && row < rows.length && column >= 0 && column < rows[row].length() ? rows[row].charAt(column) : ' ';
			if (grid[i] != ingredients.getOrDefault(key, Material.AIR)) return false;
		}
		return true;
	}
}
