// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.inventory;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a recipe accepts in one slot.
 */
public interface RecipeChoice extends Predicate<ItemStack> {

    @Override
    boolean test(@Nullable ItemStack item);

    /**
     * Accepts an item of any of the given types.
     */
    class MaterialChoice implements RecipeChoice {

        private final List<Material> choices;

        public MaterialChoice(@NotNull List<Material> choices) {
            this.choices = List.copyOf(choices);
        }

        @Override
        public boolean test(@Nullable ItemStack item) {
            return item != null && choices.contains(item.getType());
        }
    }
}
