// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

import java.util.Locale;
import java.util.Objects;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * A key in a plug-in's namespace, the plug-in's name in lower case.
 */
public final class NamespacedKey {

    private final String namespace;
    private final String key;

    public NamespacedKey(@NotNull Plugin plugin, @NotNull String key) {
        this.namespace = plugin.getName().toLowerCase(Locale.ROOT);
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey that && namespace.equals(that.namespace) && key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
