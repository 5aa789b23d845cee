// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * A player places a block from the item in hand. Cancelling it undoes the placement.
 */
public class BlockPlaceEvent extends Event implements Cancellable {

    private final Block block;
    private final ItemStack itemInHand;
    private final Player player;
    private boolean cancelled;

    public BlockPlaceEvent(@NotNull Block block, @NotNull ItemStack itemInHand, @NotNull Player player) {
        this.block = block;
        this.itemInHand = itemInHand;
        this.player = player;
    }

    /** @return the block placed */
    @NotNull
    public Block getBlock() {
        return block;
    }

    @NotNull
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    @NotNull
    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
