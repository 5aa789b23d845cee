// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.jetbrains.annotations.NotNull;

/**
 * A player starts or stops sneaking.
 */
public class PlayerToggleSneakEvent extends Event implements Cancellable {

    private final Player player;
    private final boolean sneaking;
    private boolean cancelled;

    public PlayerToggleSneakEvent(@NotNull Player player, boolean sneaking) {
        this.player = player;
        this.sneaking = sneaking;
    }

    @NotNull
    public Player getPlayer() {
        return player;
    }

    /** @return true when the player starts sneaking */
    public boolean isSneaking() {
        return sneaking;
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
