// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;
import org.jetbrains.annotations.NotNull;

/**
 * A player takes the result of a recipe from the crafting grid.
 */
public class CraftItemEvent extends Event implements Cancellable {

    private final Recipe recipe;
    private final CraftingInventory inventory;
    private final HumanEntity whoClicked;
    private boolean cancelled;

    public CraftItemEvent(@NotNull Recipe recipe, @NotNull CraftingInventory inventory, @NotNull HumanEntity whoClicked) {
        this.recipe = recipe;
        this.inventory = inventory;
        this.whoClicked = whoClicked;
    }

    @NotNull
    public Recipe getRecipe() {
        return recipe;
    }

    @NotNull
    public CraftingInventory getInventory() {
        return inventory;
    }

    @NotNull
    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
