package com.prisabex.enderlift.model;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility class for handling Minecraft wool colors and their material/dye mappings.
 * Only whitelisted wool colors are supported for Elevator Block crafting.
 */
public final class WoolColor {

  /**
   * The three maps are filled only by register() in the static block. EnumMap iterates in enum
   * declaration order, so getAllWoolMaterials follows Material order rather than registration
   * order.
   */
  private static final Map<Material, DyeColor> WOOL_TO_DYE = new EnumMap<>(Material.class);
  private static final Map<DyeColor, Material> DYE_TO_WOOL = new EnumMap<>(DyeColor.class);
  private static final Map<DyeColor, String> DYE_DISPLAY_NAMES = new EnumMap<>(DyeColor.class);

  static {
    // Whitelisted wool colors only
    register(Material.WHITE_WOOL, DyeColor.WHITE, "Blanco");
    register(Material.ORANGE_WOOL, DyeColor.ORANGE, "Naranja");
    register(Material.MAGENTA_WOOL, DyeColor.MAGENTA, "Magenta");
    register(Material.LIGHT_BLUE_WOOL, DyeColor.LIGHT_BLUE, "Celeste");
    register(Material.YELLOW_WOOL, DyeColor.YELLOW, "Amarillo");
    register(Material.LIME_WOOL, DyeColor.LIME, "Lima");
    register(Material.PINK_WOOL, DyeColor.PINK, "Rosa");
    register(Material.GRAY_WOOL, DyeColor.GRAY, "Gris");
    register(Material.LIGHT_GRAY_WOOL, DyeColor.LIGHT_GRAY, "Gris Claro");
    register(Material.CYAN_WOOL, DyeColor.CYAN, "Cian");
    register(Material.PURPLE_WOOL, DyeColor.PURPLE, "Morado");
    register(Material.BLUE_WOOL, DyeColor.BLUE, "Azul");
    register(Material.BROWN_WOOL, DyeColor.BROWN, "Marrón");
    register(Material.GREEN_WOOL, DyeColor.GREEN, "Verde");
    register(Material.RED_WOOL, DyeColor.RED, "Rojo");
    register(Material.BLACK_WOOL, DyeColor.BLACK, "Negro");
  }

  /**
   * Each call writes all three maps so they stay in step. Registering the same dye twice
   * overwrites its reverse entry, leaving the earlier wool in WOOL_TO_DYE with no way back from
   * DYE_TO_WOOL.
   */
  private static void register(@NotNull Material wool, @NotNull DyeColor dye, @NotNull String displayName) {
    WOOL_TO_DYE.put(wool, dye);
    DYE_TO_WOOL.put(dye, wool);
    DYE_DISPLAY_NAMES.put(dye, displayName);
  }

  private WoolColor() {
    // Prevent instantiation
  }

  /**
   * Gets the DyeColor for a given wool Material.
   *
   * @param wool The wool Material
   * @return The corresponding DyeColor, or null if not a whitelisted wool
   */
  @Nullable
  public static DyeColor getDyeColor(@NotNull Material wool) {
    // Any material outside the whitelist, wool or not, gives null.
    return WOOL_TO_DYE.get(wool);
  }

  /**
   * Gets the wool Material for a given DyeColor.
   *
   * @param color The DyeColor
   * @return The corresponding wool Material, or null if not found
   */
  @Nullable
  public static Material getWoolMaterial(@NotNull DyeColor color) {
    return DYE_TO_WOOL.get(color);
  }

  /**
   * Checks if a Material is a whitelisted wool color.
   *
   * @param material The Material to check
   * @return true if it's whitelisted wool, false otherwise
   */
  public static boolean isWool(@NotNull Material material) {
    return WOOL_TO_DYE.containsKey(material);
  }

  /**
   * Gets all whitelisted wool Materials.
   *
   * @return Unmodifiable set of all whitelisted wool Materials
   */
  @NotNull
  public static Set<Material> getAllWoolMaterials() {
    // This is a read-only view of the live key set, not a copy. The maps are only written during
    // class initialisation, so it does not change afterwards.
    return Collections.unmodifiableSet(WOOL_TO_DYE.keySet());
  }

  /**
   * Gets the display name for a color in Spanish.
   *
   * @param color The DyeColor
   * @return The display name
   */
  @NotNull
  public static String getDisplayName(@NotNull DyeColor color) {
    // A color with no registered name falls back to its enum constant name, so callers always get
    // text and never null.
    return DYE_DISPLAY_NAMES.getOrDefault(color, color.name());
  }
}
