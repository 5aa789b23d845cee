package com.prisabex.enderlift.config;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.model.ElevatorTier;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.NotNull;

/**
 * The names and lore of the pearl and elevator items of each tier, read from the data folder's
 * items.yml when the plugin starts. The text is MiniMessage and may hold {@code <tier>},
 * {@code <range>} and {@code <color>}, which the caller fills in.
 */
public class ItemConfigManager {

    private final YamlConfiguration items;

    public ItemConfigManager(@NotNull EnderLift plugin) {
        this.items = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "items.yml"));
    }

    /** @return The pearl name of the tier, empty if none is set */
    @NotNull
    public String getPearlName(@NotNull ElevatorTier tier) {
        return items.getString(tier.name() + ".pearl.name", "");
    }

    /** @return The pearl lore lines of the tier */
    @NotNull
    public List<String> getPearlLore(@NotNull ElevatorTier tier) {
        return items.getStringList(tier.name() + ".pearl.lore");
    }

    /** @return The elevator name of the tier, empty if none is set */
    @NotNull
    public String getElevatorName(@NotNull ElevatorTier tier) {
        return items.getString(tier.name() + ".elevator.name", "");
    }

    /** @return The elevator lore lines of the tier */
    @NotNull
    public List<String> getElevatorLore(@NotNull ElevatorTier tier) {
        return items.getStringList(tier.name() + ".elevator.lore");
    }
}
