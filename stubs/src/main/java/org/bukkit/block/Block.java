// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;

/**
 * One block of a world.
 */
public interface Block {

    @NotNull
    Material getType();

    void setType(@NotNull Material type);

    @NotNull
    Location getLocation();

    /** @return whether a player can pass through this block */
    boolean isPassable();
}
