// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static access to the running {@link Server}.
 */
public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Sets the running server. Unlike the real one, the stand-in lets a new server replace the old
     * one, so that each test starts its own.
     */
    public static void setServer(@NotNull Server server) {
        Bukkit.server = server;
    }

    /** @return the world of that name, or null when it is not loaded */
    @Nullable
    public static World getWorld(@NotNull String name) {
        return server.getWorld(name);
    }

    @NotNull
    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static boolean addRecipe(@Nullable Recipe recipe) {
        return server.addRecipe(recipe);
    }

    public static boolean removeRecipe(@NotNull NamespacedKey key) {
        return server.removeRecipe(key);
    }
}
