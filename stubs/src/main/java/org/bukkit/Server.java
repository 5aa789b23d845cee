// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The server, as {@link Bukkit} reaches it.
 */
public interface Server {

    @Nullable
    World getWorld(@NotNull String name);

    @NotNull
    PluginManager getPluginManager();

    boolean addRecipe(@Nullable Recipe recipe);

    boolean removeRecipe(@NotNull NamespacedKey key);
}
