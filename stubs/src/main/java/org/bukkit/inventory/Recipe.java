// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.inventory;

import org.jetbrains.annotations.NotNull;

/**
 * A crafting recipe.
 */
public interface Recipe {

    @NotNull
    ItemStack getResult();
}
