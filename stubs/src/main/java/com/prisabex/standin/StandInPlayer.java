// Stand-in for the Paper server: a player, moved by a test or the example, with a record of what reached it.
package com.prisabex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.jetbrains.annotations.NotNull;

/**
 * A player on a {@link StandInServer}, holding the permissions that plugin.yml grants by default
 * until they are set here.
 */
public class StandInPlayer implements Player {

    private final StandInServer server;
    private final UUID uniqueId = UUID.randomUUID();
    private final Map<String, Boolean> permissions = new HashMap<>();
    private Location location;
    private boolean flying;
    private boolean gliding;
    private boolean insideVehicle;
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBars = new ArrayList<>();
    public final List<StandInWorld.Recorded> sounds = new ArrayList<>();

    public StandInPlayer(@NotNull StandInServer server, @NotNull Location location) {
        this.server = server;
        this.location = location.clone();
    }

    /**
     * Moves the player: {@link PlayerMoveEvent} is fired and, unless it is cancelled or a listener
     * teleported the player meanwhile, the player ends at the destination.
     */
    public void move(@NotNull Location to) {
        Location from = location;
        PlayerMoveEvent event = new PlayerMoveEvent(this, from.clone(), to.clone());
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && location == from) {
            location = to.clone();
        }
    }

    /** The player starts (true) or stops (false) sneaking. */
    public void sneak(boolean sneaking) {
        Bukkit.getPluginManager().callEvent(new PlayerToggleSneakEvent(this, sneaking));
    }

    public void setPermission(@NotNull String name, boolean value) {
        permissions.put(name, value);
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setGliding(boolean gliding) {
        this.gliding = gliding;
    }

    public void setInsideVehicle(boolean insideVehicle) {
        this.insideVehicle = insideVehicle;
    }

    @Override
    @NotNull
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(@NotNull String name) {
        return permissions.getOrDefault(name, server.isPermittedByDefault(name));
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public boolean isGliding() {
        return gliding;
    }

    @Override
    public boolean isInsideVehicle() {
        return insideVehicle;
    }

    @Override
    @NotNull
    public Location getLocation() {
        return location.clone();
    }

    @Override
    @NotNull
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void setFallDistance(float distance) {
        // Nothing falls here.
    }

    @Override
    public boolean teleport(@NotNull Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public void playSound(@NotNull Location location, @NotNull Sound sound, float volume, float pitch) {
        sounds.add(new StandInWorld.Recorded(sound, location.clone()));
    }

    @Override
    public void sendMessage(@NotNull Component message) {
        messages.add(message);
    }

    @Override
    public void sendActionBar(@NotNull Component message) {
        actionBars.add(message);
    }
}
