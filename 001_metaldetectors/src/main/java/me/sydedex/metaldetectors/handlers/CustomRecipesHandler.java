/*
 * Adds one shaped crafting recipe whose result is the wooden detector. The recipe uses three
 * diamonds (d) and two blaze rods (b).
 */
package me.sydedex.metaldetectors.handlers;

import me.sydedex.metaldetectors.main.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;

public class CustomRecipesHandler {

	/**
	 * Only the wooden detector gets a recipe here. The other detector types have none in this
	 * method.
	 */
	public static void loadRecipes() {

		/*
			:: Wooden MetalDetector ::
			# marks an empty slot #

			# d d
			# b d
			# b #
		*/

		ShapedRecipe wooden = new ShapedRecipe(Utils.getWoodenDetector());
		wooden.shape(
				" dd",
				" bd",
				" b "
		);
		wooden.setIngredient('d', Material.DIAMOND);
		wooden.setIngredient('b', Material.BLAZE_ROD);
		// The result stack is fixed when this runs. Crafting yields whatever the wooden-detector
		// factory returned at that moment.
		Bukkit.getServer().addRecipe(wooden);

	}

}
