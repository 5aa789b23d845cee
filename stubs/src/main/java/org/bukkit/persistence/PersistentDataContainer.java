// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.persistence;

import org.bukkit.NamespacedKey;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Values stored on a holder, such as an item's meta, by key.
 */
public interface PersistentDataContainer {

    <P, C> void set(@NotNull NamespacedKey key, @NotNull PersistentDataType<P, C> type, @NotNull C value);

    /** @return the value of that key, or null when none of that type is stored */
    @Nullable
    <P, C> C get(@NotNull NamespacedKey key, @NotNull PersistentDataType<P, C> type);
}
