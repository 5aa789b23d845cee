// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.jetbrains.annotations.NotNull;

/**
 * A recipe whose ingredients may stand in any slots.
 */
public class ShapelessRecipe implements Recipe, Keyed {

    private final NamespacedKey key;
    private final ItemStack result;
    private final List<RecipeChoice> ingredients = new ArrayList<>();

    public ShapelessRecipe(@NotNull NamespacedKey key, @NotNull ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    @NotNull
    public ShapelessRecipe addIngredient(@NotNull Material ingredient) {
        // Adds past nine ingredients without error in this stub, unlike Paper, which throws
        // IllegalArgumentException for more than nine.
        ingredients.add(new RecipeChoice.MaterialChoice(List.of(ingredient)));
        return this;
    }

    @NotNull
    public List<RecipeChoice> getChoiceList() {
        return new ArrayList<>(ingredients);
    }

    @Override
    @NotNull
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    @NotNull
    public ItemStack getResult() {
        return result.clone();
    }
}
