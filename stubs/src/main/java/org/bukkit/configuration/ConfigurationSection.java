// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.configuration;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A section of a configuration; paths are keys joined by dots.
 */
public interface ConfigurationSection {

    /** @return the keys of this section; the stand-in lists this level only, whatever deep says */
    @NotNull
    Set<String> getKeys(boolean deep);

    @Nullable
    ConfigurationSection getConfigurationSection(@NotNull String path);

    /** @return the value as text, or def when there is none */
    @Nullable
    String getString(@NotNull String path, @Nullable String def);

    /** @return the number, or 0 when there is none */
    int getInt(@NotNull String path);
}
