package com.prisabex.enderlift.config;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.model.ElevatorTier;

import java.io.File;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.NotNull;

/**
 * The plugin settings, read from the data folder's config.yml when the plugin starts.
 */
public class ConfigManager {

    private final YamlConfiguration config;

    public ConfigManager(@NotNull EnderLift plugin) {
        this.config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
    }

    /**
     * Gets how far, in blocks, an elevator of a tier finds the next one.
     *
     * @param tier The tier
     * @return The range in blocks
     */
    public int getMaxDistance(@NotNull ElevatorTier tier) {
        return config.getInt("max-distance." + tier.name());
    }

    /** @return The wait between two uses of an elevator, in milliseconds */
    public long getCooldownMs() {
        return config.getLong("cooldown-ms");
    }

    /** @return The sound played at the destination */
    @NotNull
    public Sound getTeleportSound() {
        return Sound.valueOf(config.getString("sound.name", null));
    }

    /** @return The volume of the teleport sound */
    public float getSoundVolume() {
        return (float) config.getDouble("sound.volume");
    }

    /** @return The pitch of the teleport sound */
    public float getSoundPitch() {
        return (float) config.getDouble("sound.pitch");
    }

    /** @return Whether particles are spawned at the destination */
    public boolean isParticlesEnabled() {
        return config.getBoolean("particles.enabled");
    }

    /** @return The particle spawned at the destination */
    @NotNull
    public Particle getParticleType() {
        return Particle.valueOf(config.getString("particles.type", null));
    }

    /** @return How many particles are spawned */
    public int getParticleCount() {
        return config.getInt("particles.count");
    }
}
