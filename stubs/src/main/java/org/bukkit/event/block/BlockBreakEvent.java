// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.jetbrains.annotations.NotNull;

/**
 * A player breaks a block. Unless turned off, the block drops as an item.
 */
public class BlockBreakEvent extends Event implements Cancellable {

    private final Block block;
    private final Player player;
    private boolean dropItems = true;
    private boolean cancelled;

    public BlockBreakEvent(@NotNull Block block, @NotNull Player player) {
        this.block = block;
        this.player = player;
    }

    @NotNull
    public Block getBlock() {
        return block;
    }

    @NotNull
    public Player getPlayer() {
        return player;
    }

    public boolean isDropItems() {
        return dropItems;
    }

    public void setDropItems(boolean dropItems) {
        this.dropItems = dropItems;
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
