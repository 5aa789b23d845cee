package com.prisabex.enderlift.recipe;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.config.ItemConfigManager;
import com.prisabex.enderlift.model.ElevatorTier;
import com.prisabex.enderlift.model.WoolColor;
import com.prisabex.enderlift.util.ItemBuilder;
import com.prisabex.enderlift.util.Keys;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

/**
 * Manages all custom crafting recipes for the plugin. Registers Ender Pearls and Elevator Blocks.
 */
public class RecipeManager {

  private final EnderLift plugin;
  /**
   * Only keys added here are tracked, so unregisterAll removes this plugin's recipes and nothing
   * else.
   */
  private final List<NamespacedKey> registeredRecipes = new ArrayList<>();

  /**
   * Creates a new RecipeManager.
   *
   * @param plugin The plugin instance
   */
  public RecipeManager(@NotNull EnderLift plugin) {
    this.plugin = plugin;
  }

  /**
   * Registers all plugin recipes.
   */
  public void registerAll() {
    // Each call appends keys again without clearing. Call unregisterAll before registering a
    // second time, or the list holds duplicates.
    registerPearlRecipes();
    registerElevatorRecipe();
    plugin.getLogger().info("Registered " + registeredRecipes.size() + " custom recipes.");
  }

  /**
   * Unregisters all plugin recipes.
   */
  public void unregisterAll() {
    for (NamespacedKey key : registeredRecipes) {
      Bukkit.removeRecipe(key);
    }
    // Clearing after removal makes a second unregisterAll call do nothing.
    registeredRecipes.clear();
  }

  /**
   * Registers all Ender Pearl tier recipes.
   */
  private void registerPearlRecipes() {
    // Iron Pearl: 8 iron + 1 ender pearl (surrounding)
    registerSurroundPearlRecipe(ElevatorTier.IRON, Material.IRON_INGOT);

    // Gold Pearl: 8 gold + 1 ender pearl (surrounding)
    registerSurroundPearlRecipe(ElevatorTier.GOLD, Material.GOLD_INGOT);

    // Diamond Pearl: 8 diamond + 1 ender pearl (surrounding)
    registerSurroundPearlRecipe(ElevatorTier.DIAMOND, Material.DIAMOND);

    // Netherite Pearl: 1 netherite + 1 ender pearl (shapeless - any slot)
    registerNetheritePearlRecipe();
  }

  /**
   * Registers a surrounding tier pearl recipe (Iron/Gold/Diamond). 8 ingots around 1 ender pearl in
   * center.
   *
   * @param tier The tier to craft
   * @param ingredient The material for the surrounding slots
   */
  private void registerSurroundPearlRecipe(@NotNull ElevatorTier tier, @NotNull Material ingredient) {
    ItemStack result = createPearlItem(tier);
    // Gives one key per tier, for example IRON becomes "pearl_iron". The netherite key follows the
    // same pattern, so no two tiers collide.
    NamespacedKey key = new NamespacedKey(plugin, "pearl_" + tier.name().toLowerCase());

    ShapedRecipe recipe = new ShapedRecipe(key, result);
    recipe.shape("MMM", "MPM", "MMM");
    recipe.setIngredient('M', ingredient);
    recipe.setIngredient('P', Material.ENDER_PEARL);

    Bukkit.addRecipe(recipe);
    registeredRecipes.add(key);
  }

  /**
   * Registers the Netherite pearl recipe. Shapeless: 1 netherite + 1 ender pearl in ANY slots.
   */
  private void registerNetheritePearlRecipe() {
    ItemStack result = createPearlItem(ElevatorTier.NETHERITE);
    NamespacedKey key = new NamespacedKey(plugin, "pearl_netherite");

    ShapelessRecipe recipe = new ShapelessRecipe(key, result);
    recipe.addIngredient(Material.NETHERITE_INGOT);
    recipe.addIngredient(Material.ENDER_PEARL);

    Bukkit.addRecipe(recipe);
    registeredRecipes.add(key);
  }

  /**
   * Registers the Elevator Block recipe. Shape: 3x3 wool ring with ender pearl in center.
   */
  private void registerElevatorRecipe() {
    NamespacedKey key = new NamespacedKey(plugin, "elevator_block");

    // Create a placeholder result
    ItemStack placeholder = createElevatorItem(ElevatorTier.IRON, DyeColor.WHITE);

    ShapedRecipe recipe = new ShapedRecipe(key, placeholder);
    recipe.shape("WWW", "WPW", "WWW");

    // Use MaterialChoice with all whitelisted wool colors
    RecipeChoice.MaterialChoice woolChoice =
        new RecipeChoice.MaterialChoice(new ArrayList<>(WoolColor.getAllWoolMaterials()));
    recipe.setIngredient('W', woolChoice);
    recipe.setIngredient('P', Material.ENDER_PEARL);

    Bukkit.addRecipe(recipe);
    registeredRecipes.add(key);
  }

  /**
   * Creates an Ender Pearl item with the specified tier.
   *
   * @param tier The elevator tier
   * @return The configured ItemStack
   */
  @NotNull
  public ItemStack createPearlItem(@NotNull ElevatorTier tier) {
    // Name, lore and range are read from config on every call. Recipe results are built once at
    // registration, so config changes reach them only after the recipes are registered again.
    ItemConfigManager itemConfig = plugin.getItemConfigManager();
    int maxDist = plugin.getConfigManager().getMaxDistance(tier);

    String name = replacePlaceholders(itemConfig.getPearlName(tier), tier, null, maxDist);
    List<String> lore = replacePlaceholders(itemConfig.getPearlLore(tier), tier, null, maxDist);

    // The tier is stored as its enum name, for example "DIAMOND", alongside a boolean pearl
    // marker.
    return new ItemBuilder(Material.ENDER_PEARL)
        .name(name).lore(lore).glint(true)
        .pdc(Keys.pearl(), PersistentDataType.BOOLEAN, true)
        .pdc(Keys.tier(), PersistentDataType.STRING, tier.name())
        .build();
  }

  /**
   * Creates an Elevator Block item with the specified tier and color.
   *
   * @param tier The elevator tier
   * @param color The wool color
   * @return The configured ItemStack
   */
  @NotNull
  public ItemStack createElevatorItem(@NotNull ElevatorTier tier, @NotNull DyeColor color) {
    // Use the corresponding wool material for the color
    Material woolMaterial = WoolColor.getWoolMaterial(color);
    // This keeps the material non-null for ItemBuilder. The display name still uses the requested
    // color's name.
    if (woolMaterial == null) {
      woolMaterial = Material.WHITE_WOOL; // Fallback to white (shouldn't happen)
    }
    
    ItemConfigManager itemConfig = plugin.getItemConfigManager();
    int maxDist = plugin.getConfigManager().getMaxDistance(tier);
    String colorDisplay = WoolColor.getDisplayName(color);

    String name = replacePlaceholders(itemConfig.getElevatorName(tier), tier, colorDisplay, maxDist);
    List<String> lore = replacePlaceholders(itemConfig.getElevatorLore(tier), tier, colorDisplay, maxDist);

    return new ItemBuilder(woolMaterial)
        .name(name).lore(lore).glint(true)
        .pdc(Keys.elevator(), PersistentDataType.BOOLEAN, true)
        .pdc(Keys.tier(), PersistentDataType.STRING, tier.name())
        .build();
  }

  /**
   * Gets the recipe key for elevator blocks.
   *
   * @return The NamespacedKey
   */
  @NotNull
  public NamespacedKey getElevatorRecipeKey() {
    // Builds a key equal to the one used in registerElevatorRecipe, so the two "elevator_block"
    // strings must stay identical.
    return new NamespacedKey(plugin, "elevator_block");
  }

  /**
   * Replaces placeholders in a string.
   *
   * @param text The text with placeholders
   * @param tier The tier
   * @param color The color name (or null if not applicable)
   * @param range The max range
   * @return The processed text
   */
  @NotNull
  private String replacePlaceholders(@NotNull String text, @NotNull ElevatorTier tier, String color, int range) {
    // <tier> and <range> are always replaced, for example <range> with 32 becomes "32". <color> is
    // left literal when color is null, as for pearls.
    String result = text.replace("<tier>", tier.displayName()).replace("<range>", String.valueOf(range));
    if (color != null) {
      result = result.replace("<color>", color);
    }
    return result;
  }

  /**
   * Replaces placeholders in a list of strings.
   *
   * @param lines The lines with placeholders
   * @param tier The tier
   * @param color The color name (or null)
   * @param range The max range
   * @return The processed lines
   */
  @NotNull
  private List<String> replacePlaceholders(@NotNull List<String> lines, @NotNull ElevatorTier tier, String color, int range) {
    // A new list is built, so the config's list is never modified.
    List<String> result = new ArrayList<>(lines.size());
    for (String line : lines) {
      result.add(replacePlaceholders(line, tier, color, range));
    }
    return result;
  }
}
