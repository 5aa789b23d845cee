// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * A world of blocks.
 */
public interface World {

    @NotNull
    String getName();

    @NotNull
    Block getBlockAt(int x, int y, int z);

    int getMinHeight();

    int getMaxHeight();

    @NotNull
    Item dropItemNaturally(@NotNull Location location, @NotNull ItemStack item);

    void spawnParticle(@NotNull Particle particle, @NotNull Location location, int count,
                       double offsetX, double offsetY, double offsetZ, double extra);
}
