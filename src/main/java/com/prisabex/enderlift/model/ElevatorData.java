package com.prisabex.enderlift.model;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A registered elevator block: its world and block coordinates, tier, wool color and optional floor
 * name.
 */
public class ElevatorData {

  private final String world;
  private final int x;
  private final int y;
  private final int z;
  private final ElevatorTier tier;
  private final DyeColor color;
  @Nullable
  private final String floorName;

  /**
   * Creates an elevator as stored in elevators.yml.
   *
   * @param world The world name
   * @param x The block X
   * @param y The block Y
   * @param z The block Z
   * @param tier The tier
   * @param color The wool color
   * @param floorName The floor name, or null to name it by its height
   */
  public ElevatorData(@NotNull String world, int x, int y, int z, @NotNull ElevatorTier tier,
      @NotNull DyeColor color, @Nullable String floorName) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
    this.tier = tier;
    this.color = color;
    this.floorName = floorName;
  }

  /**
   * Creates an elevator at the block of a location, without a floor name.
   *
   * @param location The block location
   * @param tier The tier
   * @param color The wool color
   */
  public ElevatorData(@NotNull Location location, @NotNull ElevatorTier tier, @NotNull DyeColor color) {
    this(location.getWorld().getName(), location.getBlockX(), location.getBlockY(), location.getBlockZ(),
        tier, color, null);
  }

  /** @return The world name */
  @NotNull
  public String getWorld() {
    return world;
  }

  /** @return The block X */
  public int getX() {
    return x;
  }

  /** @return The block Y */
  public int getY() {
    return y;
  }

  /** @return The block Z */
  public int getZ() {
    return z;
  }

  /** @return The tier */
  @NotNull
  public ElevatorTier getTier() {
    return tier;
  }

  /** @return The wool color */
  @NotNull
  public DyeColor getColor() {
    return color;
  }

  /** @return The floor name written in elevators.yml, or null */
  @Nullable
  public String getFloorName() {
    return floorName;
  }

  /**
   * Gets the storage key of this elevator's block.
   *
   * @return The key, equal to {@link #createKey(Location)} of any location in the same block
   */
  @NotNull
  public String getLocationKey() {
    return key(world, x, y, z);
  }

  /**
   * Gets the storage key of the block that holds a location. The coordinates are floored, so a
   * location moved inside the block, even at negative coordinates, gives the same key.
   *
   * @param location The location
   * @return The key
   */
  @NotNull
  public static String createKey(@NotNull Location location) {
    return key(location.getWorld().getName(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
  }

  @NotNull
  private static String key(@NotNull String world, int x, int y, int z) {
    return world + ";" + x + ";" + y + ";" + z;
  }

  /**
   * Gets the location of this elevator's block.
   *
   * @return The location, or null if the world is not loaded
   */
  @Nullable
  public Location getLocation() {
    World loaded = Bukkit.getWorld(world);
    return loaded == null ? null : new Location(loaded, x, y, z);
  }

  /**
   * Gets the name shown for this floor.
   *
   * @return The floor name, or a name made from the block's height if none is set
   */
  @NotNull
  public String getFloorDisplayName() {
    return floorName != null ? floorName : "altura " + y;
  }
}
