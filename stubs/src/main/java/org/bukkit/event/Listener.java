// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event;

/**
 * A class whose {@link EventHandler} methods receive events.
 */
public interface Listener {
}
