// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event;

/**
 * An event that a listener can cancel.
 */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
