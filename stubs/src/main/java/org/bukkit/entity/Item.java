// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.entity;

/**
 * An item lying in the world.
 */
public interface Item {
}
