// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.audience.Audience;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;

/**
 * A player. Chat messages and action bars come from {@link Audience}.
 */
public interface Player extends HumanEntity, Audience {

    @NotNull
    UUID getUniqueId();

    boolean hasPermission(@NotNull String name);

    boolean isFlying();

    boolean isGliding();

    boolean isInsideVehicle();

    /** @return a copy of the player's location */
    @NotNull
    Location getLocation();

    @NotNull
    World getWorld();

    void setFallDistance(float distance);

    boolean teleport(@NotNull Location location);

    void playSound(@NotNull Location location, @NotNull Sound sound, float volume, float pitch);
}
