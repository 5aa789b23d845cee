/*
 * Keeps the placed elevator blocks in a map keyed by location, loaded from and written back to
 * elevators.yml in the plugin's data folder. load replaces the map's contents from that file,
 * while addElevator and removeElevator change the map and then rewrite the whole file through
 * save. findAbove and findBelow scan every stored entry for the nearest elevator of the same tier
 * in the same block column within a distance bound.
 */
package com.prisabex.enderlift.storage;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.model.ElevatorData;
import com.prisabex.enderlift.model.ElevatorTier;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles persistent storage of elevator blocks in YAML format.
 */
public class ElevatorStorage {

  private final EnderLift plugin;
  private final File file;
  /**
   * Keyed by ElevatorData.getLocationKey; lookups and removals build the key with
   * ElevatorData.createKey(Location), so both must yield the same string for a block.
   */
  private final Map<String, ElevatorData> elevators = new ConcurrentHashMap<>();

  public ElevatorStorage(@NotNull EnderLift plugin) {
    this.plugin = plugin;

    this.file = new File(plugin.getDataFolder(), "elevators.yml");
  }

  public void load() {

    // Cleared first so a reload drops entries that are no longer in the file; a missing file or
    // missing "elevators" section leaves the map empty.
    elevators.clear();

    if (!file.exists()) {
      return;
    }

    YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
    ConfigurationSection section = config.getConfigurationSection("elevators");
    if (section == null) {
      return;
    }

    for (String yamlKey : section.getKeys(false)) {
      ConfigurationSection entry = section.getConfigurationSection(yamlKey);
      if (entry == null) {
        continue;
      }

      // Absent fields take defaults: world "world", coordinates 0.
      String world = entry.getString("world", "world");
      int x = entry.getInt("x");
      int y = entry.getInt("y");
      int z = entry.getInt("z");
      
      // An unrecognised tier falls back to IRON and an unrecognised color name to WHITE, so one
      // bad entry never aborts the load.
      ElevatorTier tier = ElevatorTier.fromString(entry.getString("tier", "IRON"));
      if (tier == null) {
        tier = ElevatorTier.IRON;
      }
      
      DyeColor color;
      try {
        color = DyeColor.valueOf(entry.getString("color", "WHITE"));
      } catch (IllegalArgumentException e) {
        color = DyeColor.WHITE;
      }
      
      String floorName = entry.getString("floor-name", null);
      
      ElevatorData data = new ElevatorData(world, x, y, z, tier, color, floorName);
      // Two entries with the same location key collapse into one, and the later one read wins.
      elevators.put(data.getLocationKey(), data);
    }

    plugin.getLogger().info("Loaded " + elevators.size() + " elevator(s) from storage.");
  }

  /**
   * Saves all elevators to disk.
   */
  public void save() {
    YamlConfiguration config = new YamlConfiguration();

    int index = 0;
    for (ElevatorData data : elevators.values()) {
      // Keys e0, e1, … are renumbered on every save and carry no meaning; load ignores them and
      // re-keys each entry by location.
      String yamlKey = "elevators.e" + index;
      config.set(yamlKey + ".world", data.getWorld());
      config.set(yamlKey + ".x", data.getX());
      config.set(yamlKey + ".y", data.getY());
      config.set(yamlKey + ".z", data.getZ());
      config.set(yamlKey + ".tier", data.getTier().name());
      config.set(yamlKey + ".color", data.getColor().name());
      if (data.getFloorName() != null) {
        config.set(yamlKey + ".floor-name", data.getFloorName());
      }
      index++;
    }

    try {
      // A failed write is only logged, so the map keeps the change while the file holds the
      // previous state.
      config.save(file);
    } catch (IOException e) {
      plugin.getLogger().log(Level.SEVERE, "Failed to save elevators!", e);
    }
  }
  
  /**
   * Adds an elevator and saves to disk.
   *
   * @param data The elevator to add
   */
  public void addElevator(@NotNull ElevatorData data) {

    elevators.put(data.getLocationKey(), data);

    // Each add or remove rewrites the entire file right away.
    save();
  }

  public void removeElevator(@NotNull Location location) {

    elevators.remove(ElevatorData.createKey(location));

    save();
  }

  @Nullable
  public ElevatorData getElevator(@NotNull Location location) {

    return elevators.get(ElevatorData.createKey(location));
  }

  @Nullable
  public ElevatorData findAbove(@NotNull Location from, @NotNull ElevatorTier tier, int maxDistance) {

    String worldName = from.getWorld().getName();
    int x = from.getBlockX();
    int z = from.getBlockZ();
    int minY = from.getBlockY() + 1;
    // Inclusive window from one block above up to maxDistance, capped at the world's max height;
    // from y=64 with maxDistance 10 this is 65..74.
    int maxY = Math.min(from.getBlockY() + maxDistance, from.getWorld().getMaxHeight());

    ElevatorData found = null;

    for (ElevatorData data : elevators.values()) {
      if (!data.getWorld().equals(worldName)) {
        continue;
      }
      if (data.getX() != x || data.getZ() != z) {
        continue;
      }
      if (data.getTier() != tier) {
        continue;
      }
      if (data.getY() < minY || data.getY() > maxY) {
        continue;
      }

      // Keeps the smallest Y, giving the nearest elevator above.
      if (found == null || data.getY() < found.getY()) {
        found = data;
      }
    }

    return found;
  }

  @Nullable
  public ElevatorData findBelow(@NotNull Location from, @NotNull ElevatorTier tier, int maxDistance) {

    String worldName = from.getWorld().getName();
    int x = from.getBlockX();
    int z = from.getBlockZ();
    // Window mirrors findAbove downward, clamped at the world's min height; from y=64 with
    // maxDistance 10 this is 54..63.
    int minY = Math.max(from.getBlockY() - maxDistance, from.getWorld().getMinHeight());
    int maxY = from.getBlockY() - 1;

    ElevatorData found = null;

    for (ElevatorData data : elevators.values()) {
      if (!data.getWorld().equals(worldName)) {
        continue;
      }
      if (data.getX() != x || data.getZ() != z) {
        continue;
      }
      if (data.getTier() != tier) {
        continue;
      }
      if (data.getY() < minY || data.getY() > maxY) {
        continue;
      }

      // Keeps the largest Y, giving the nearest elevator below.
      if (found == null || data.getY() > found.getY()) {
        found = data;
      }
    }

    return found;
  }
}
