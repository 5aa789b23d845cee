// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

/**
 * The sixteen dye colours.
 */
public enum DyeColor {
    WHITE,
    ORANGE,
    MAGENTA,
    LIGHT_BLUE,
    YELLOW,
    LIME,
    PINK,
    GRAY,
    LIGHT_GRAY,
    CYAN,
    PURPLE,
    BLUE,
    BROWN,
    GREEN,
    RED,
    BLACK
}
