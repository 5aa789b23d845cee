// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The crafting grid changed; listeners may change the result shown.
 */
public class PrepareItemCraftEvent extends Event {

    private final CraftingInventory inventory;

    public PrepareItemCraftEvent(@NotNull CraftingInventory inventory) {
        this.inventory = inventory;
    }

    /** @return the recipe that the grid matches, or null */
    @Nullable
    public Recipe getRecipe() {
        return inventory.getRecipe();
    }

    @NotNull
    public CraftingInventory getInventory() {
        return inventory;
    }
}
