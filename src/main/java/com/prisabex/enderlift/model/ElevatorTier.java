package com.prisabex.enderlift.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tier of an ender pearl and of the elevators crafted from it. Only elevators of the same tier link
 * together, each tier with its own range in config.yml.
 */
public enum ElevatorTier {

  IRON("Hierro"),
  GOLD("Oro"),
  DIAMOND("Diamante"),
  NETHERITE("Netherita");

  private final String displayName;

  ElevatorTier(@NotNull String displayName) {
    this.displayName = displayName;
  }

  /**
   * Gets the display name in Spanish.
   *
   * @return The display name
   */
  @NotNull
  public String displayName() {
    return displayName;
  }

  /**
   * Gets the tier for a name in any letter case, as stored in item tags and elevators.yml.
   *
   * @param name The tier name
   * @return The tier, or null if the name is null or unknown
   */
  @Nullable
  public static ElevatorTier fromString(@Nullable String name) {
    if (name == null) {
      return null;
    }
    for (ElevatorTier tier : values()) {
      if (tier.name().equalsIgnoreCase(name)) {
        return tier;
      }
    }
    return null;
  }
}
