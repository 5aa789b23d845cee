// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

import org.jetbrains.annotations.NotNull;

/**
 * Something identified by a {@link NamespacedKey}.
 */
public interface Keyed {

    @NotNull
    NamespacedKey getKey();
}
