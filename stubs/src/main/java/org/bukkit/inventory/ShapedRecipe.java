// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.jetbrains.annotations.NotNull;

/**
 * A recipe whose ingredients stand in a shape of rows, one character a slot.
 */
public class ShapedRecipe implements Recipe, Keyed {

    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = new String[0];
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();

    public ShapedRecipe(@NotNull NamespacedKey key, @NotNull ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    @NotNull
    public ShapedRecipe shape(@NotNull String... shape) {
        this.rows = shape.clone();
        return this;
    }

    @NotNull
    public ShapedRecipe setIngredient(char key, @NotNull Material ingredient) {
        return setIngredient(key, new RecipeChoice.MaterialChoice(List.of(ingredient)));
    }

    @NotNull
    public ShapedRecipe setIngredient(char key, @NotNull RecipeChoice ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    @NotNull
    public String[] getShape() {
        return rows.clone();
    }

    /** @return the choice of each character of the shape */
    @NotNull
    public Map<Character, RecipeChoice> getChoiceMap() {
        return new HashMap<>(ingredients);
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
