// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

/**
 * Block and item types; only those that the plug-in names.
 */
public enum Material {
    AIR,
    WHITE_WOOL,
    ORANGE_WOOL,
    MAGENTA_WOOL,
    LIGHT_BLUE_WOOL,
    YELLOW_WOOL,
    LIME_WOOL,
    PINK_WOOL,
    GRAY_WOOL,
    LIGHT_GRAY_WOOL,
    CYAN_WOOL,
    PURPLE_WOOL,
    BLUE_WOOL,
    BROWN_WOOL,
    GREEN_WOOL,
    RED_WOOL,
    BLACK_WOOL,
    VOID_AIR,
    CAVE_AIR,
    DIAMOND,
    IRON_INGOT,
    GOLD_INGOT,
    NETHERITE_INGOT,
    ENDER_PEARL;

    /** @return whether this is one of the air types */
    public boolean isAir() {
        return this == AIR || this == CAVE_AIR || this == VOID_AIR;
    }
}
