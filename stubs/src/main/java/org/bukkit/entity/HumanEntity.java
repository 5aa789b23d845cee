// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.entity;

/**
 * A human entity, such as a player.
 */
public interface HumanEntity {
}
