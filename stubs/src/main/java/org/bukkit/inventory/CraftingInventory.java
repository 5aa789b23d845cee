// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.inventory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A crafting grid and its result slot.
 */
public interface CraftingInventory {

    /** @return the grid's slots, row by row; an empty slot is null */
    @Nullable
    ItemStack @NotNull [] getMatrix();

    @Nullable
    ItemStack getResult();

    void setResult(@Nullable ItemStack result);

    /** @return the recipe that the grid matches, or null */
    @Nullable
    Recipe getRecipe();
}
