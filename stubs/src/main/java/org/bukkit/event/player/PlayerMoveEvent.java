// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.jetbrains.annotations.NotNull;

/**
 * A player moves from one location to another.
 */
public class PlayerMoveEvent extends Event implements Cancellable {

    private final Player player;
    /**
     * From and to are fixed in this stub, unlike Paper's event, where listeners can replace them
     * through setFrom and setTo.
     */
    private final Location from;
    private final Location to;
    private boolean cancelled;

    public PlayerMoveEvent(@NotNull Player player, @NotNull Location from, @NotNull Location to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }

    @NotNull
    public Player getPlayer() {
        return player;
    }

    @NotNull
    public Location getFrom() {
        return from;
    }

    @NotNull
    public Location getTo() {
        return to;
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
