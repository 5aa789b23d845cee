// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

/**
 * Registers listeners and hands events to them.
 */
public interface PluginManager {

    void registerEvents(@NotNull Listener listener, @NotNull Plugin plugin);

    void callEvent(@NotNull Event event);
}
