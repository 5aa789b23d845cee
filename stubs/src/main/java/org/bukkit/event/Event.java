// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event;

/**
 * Something that happens on the server, handed to the listeners.
 */
public abstract class Event {
}
