// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event;

/**
 * When a handler runs: in this order, lowest first; only the priorities that the plug-in uses.
 */
public enum EventPriority {
    NORMAL,
    HIGH,
    MONITOR
}
