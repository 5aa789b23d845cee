package com.prisabex.enderlift.listener;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.config.ConfigManager;
import com.prisabex.enderlift.config.MessageManager;
import com.prisabex.enderlift.model.ElevatorData;
import com.prisabex.enderlift.util.ElevatorUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.jetbrains.annotations.NotNull;

/**
 * The core teleportation listener.
 * <p>
 * Handles two triggers:
 * <ul>
 *     <li><b>Jump</b> ({@link PlayerMoveEvent}) — when a player steps off the
 *         ground on a registered elevator block and the Y coordinate of their
 *         "to" position increases beyond their "from" position.</li>
 *     <li><b>Sneak</b> ({@link PlayerToggleSneakEvent}) — teleport down when
 *         the player sneaks while standing on an elevator.</li>
 * </ul>
 * <p>
 * Safety checks: if the destination floor is obstructed (solid blocks above),
 * the teleportation is cancelled and a brief warning is sent.
 */
public class ElevatorUseListener implements Listener {

    private final EnderLift plugin;
    private final ConfigManager config;
    private final MessageManager messages;

    /** Per-player cooldown tracker (player UUID → last teleport timestamp). */
    private final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

    public ElevatorUseListener(@NotNull EnderLift plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfigManager();
        this.messages = plugin.getMessageManager();
    }

    // ════════════════════════════════════════════════════════════
    //  Jump Trigger — PlayerMoveEvent
    // ════════════════════════════════════════════════════════════

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent event) {
        // Only care about upward movement
        if (event.getFrom().getY() >= event.getTo().getY()) return;

        // Only moves that end higher than they start get this far, and moves already cancelled are
        // skipped.
        Player player = event.getPlayer();

        // Skip if the player is flying, gliding (elytra) or riding
        if (player.isFlying() || player.isGliding() || player.isInsideVehicle()) return;

        // The player must be "grounded" — check that their Y is near the top
        // of the block they're standing on (not mid-air from previous jumps)
        double fromFractional = event.getFrom().getY() - Math.floor(event.getFrom().getY());
        // Only the first upward tick from a block top triggers. From Y 64.0 the fraction is 0.0
        // and passes. Mid-jump at 64.42 it is 0.42 and is rejected. A player on a slab at 64.5
        // never triggers.
        if (fromFractional > 0.05) return; // not standing on a surface

        // Permission check
        if (!player.hasPermission("enderlift.use")) return;

        // Cooldown check
        if (isOnCooldown(player)) return;

        // Check the block under the player's "from" position
        Block blockBelow = event.getFrom().getWorld().getBlockAt(
                event.getFrom().getBlockX(),
                event.getFrom().getBlockY() - 1,
                event.getFrom().getBlockZ()
        );

        // The elevator is the block under the from position. From Y 65.0 that is block Y 64.
        ElevatorData current = plugin.getElevatorStorage().getElevator(blockBelow.getLocation());
        if (current == null) return;

        // Scan upward for the next elevator of the same tier
        int maxDist = config.getMaxDistance(current.getTier());
        // The search matches only the same tier, within that tier's configured distance.
        ElevatorData target = plugin.getElevatorStorage().findAbove(
                blockBelow.getLocation(), current.getTier(), maxDist);

        if (target == null) {
            messages.sendActionBar(player, "no-elevator-above");
            // Setting the cooldown on failure throttles repeated action-bar messages while the
            // player keeps jumping.
            setCooldown(player);
            return;
        }

        // Safety check — is the destination floor clear?
        Location targetLoc = target.getLocation();
        // A target without a location ends silently, with no message or cooldown.
        if (targetLoc == null) return;

        // Clearance is checked above the target block, where the player's feet and head will be.
        if (!ElevatorUtil.hasSpaceAbove(targetLoc)) {
            messages.sendActionBar(player, "blocked");
            setCooldown(player);
            return;
        }

        // Teleport!
        teleportToElevator(player, targetLoc);

        String floorName = target.getFloorDisplayName();
        messages.sendActionBar(player, "teleport-up",
                Placeholder.unparsed("floor", floorName));
        // The cooldown starts only after the teleport and message.
        setCooldown(player);
    }

    // ════════════════════════════════════════════════════════════
    //  Sneak Trigger — PlayerToggleSneakEvent
    // ════════════════════════════════════════════════════════════

    @EventHandler
    public void onToggleSneak(PlayerToggleSneakEvent event) {
        // Only trigger on sneak press, not release
        if (!event.isSneaking()) return;

        Player player = event.getPlayer();

        // Skip if flying, gliding or riding
        if (player.isFlying() || player.isGliding() || player.isInsideVehicle()) return;

        // Permission check
        if (!player.hasPermission("enderlift.use")) return;

        // Cooldown check
        if (isOnCooldown(player)) return;

        // Check the block directly under the player
        Block blockBelow = ElevatorUtil.getBlockBelow(player);

        // The sneak path looks up the block from the player's current position, not from a move's
        // from position.
        ElevatorData current = plugin.getElevatorStorage().getElevator(blockBelow.getLocation());
        if (current == null) return;

        // Scan downward for the next elevator
        int maxDist = config.getMaxDistance(current.getTier());
        // This mirrors the jump path, searching downward for the same tier within the same
        // distance.
        ElevatorData target = plugin.getElevatorStorage().findBelow(
                blockBelow.getLocation(), current.getTier(), maxDist);

        if (target == null) {
            messages.sendActionBar(player, "no-elevator-below");
            setCooldown(player);
            return;
        }

        // Safety check
        Location targetLoc = target.getLocation();
        if (targetLoc == null) return;

        if (!ElevatorUtil.hasSpaceAbove(targetLoc)) {
            messages.sendActionBar(player, "blocked");
            setCooldown(player);
            return;
        }

        teleportToElevator(player, targetLoc);

        String floorName = target.getFloorDisplayName();
        messages.sendActionBar(player, "teleport-down",
                Placeholder.unparsed("floor", floorName));
        setCooldown(player);
    }

    // ════════════════════════════════════════════════════════════
    //  Teleportation Logic
    // ════════════════════════════════════════════════════════════

    /**
     * Teleports the player to be standing on top of the target elevator block.
     */
    private void teleportToElevator(@NotNull Player player, @NotNull Location elevatorLoc) {
        // Center the player horizontally on the destination elevator block
        Location dest = elevatorLoc.clone();
        // The destination is centered on the block and raised one block so the player stands on
        // top. A block at (10, 64, -3) gives (10.5, 65.0, -2.5).
        dest.add(0.5, 1.0, 0.5);
        // The player's yaw and pitch are kept, so the teleport does not turn the camera.
        dest.setYaw(player.getLocation().getYaw());
        dest.setPitch(player.getLocation().getPitch());

        // Fall distance is reset before teleporting so fall distance built up before the teleport
        // is not applied on landing.
        player.setFallDistance(0);
        player.teleport(dest);

        // Visual/audio feedback
        playEffects(player, dest);
    }

    /**
     * Plays the configured sound and particles at the destination.
     */
    private void playEffects(@NotNull Player player, @NotNull Location location) {
        // Sound
        player.playSound(location, config.getTeleportSound(),
                config.getSoundVolume(), config.getSoundPitch());

        // Particles
        if (config.isParticlesEnabled()) {
            // World particles are visible to nearby players, while the sound above plays only to
            // this player. Spread is 0.3/0.5/0.3 and speed is 0.05.
            player.getWorld().spawnParticle(
                    config.getParticleType(),
                    location,
                    config.getParticleCount(),
                    0.3, 0.5, 0.3,
                    0.05
            );
        }
    }

    // ════════════════════════════════════════════════════════════
    //  Cooldown Management
    // ════════════════════════════════════════════════════════════

    private boolean isOnCooldown(@NotNull Player player) {
        // No entry means the player has never teleported, so there is no cooldown.
        Long lastUse = cooldowns.get(player.getUniqueId());
        if (lastUse == null) return false;

        // Wall-clock time is used. With a 1000 ms cooldown, a use 400 ms ago is still blocked.
        long elapsed = System.currentTimeMillis() - lastUse;
        return elapsed < config.getCooldownMs();
    }

    private void setCooldown(@NotNull Player player) {
        // The new timestamp overwrites the old one. Entries are never removed here.
        cooldowns.put(player.getUniqueId(), System.currentTimeMillis());
    }
}
