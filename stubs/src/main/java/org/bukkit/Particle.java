// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

/**
 * Particles; only the one that the shipped config.yml names.
 */
public enum Particle {
    PORTAL
}
