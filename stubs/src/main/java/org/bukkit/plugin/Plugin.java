// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.plugin;

import org.jetbrains.annotations.NotNull;

/**
 * A plug-in loaded by the server.
 */
public interface Plugin {

    /** @return the name from plugin.yml */
    @NotNull
    String getName();
}
