package com.prisabex.enderlift.listener;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.model.ElevatorTier;
import com.prisabex.enderlift.model.WoolColor;
import com.prisabex.enderlift.util.Keys;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

/**
 * Handles crafting preparation and execution for the elevator recipe.
 * <ol>
 *     <li>{@link PrepareItemCraftEvent} — set the result matching the tier of
 *         the center pearl and the wool color of the grid, or clear it if the
 *         grid is invalid.</li>
 *     <li>{@link CraftItemEvent} — check the craft permission and cancel the
 *         craft if the grid is invalid.</li>
 * </ol>
 */
public class CraftingListener implements Listener {

    private final EnderLift plugin;

    public CraftingListener(@NotNull EnderLift plugin) {
        this.plugin = plugin;
    }

    // ════════════════════════════════════════════════════════════
    //  Prepare Craft — show the correct result to the player
    // ════════════════════════════════════════════════════════════

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        // Only shaped recipes carry a key to compare, so shapeless and other recipes pass through
        // untouched.
        if (!(event.getRecipe() instanceof ShapedRecipe shaped)) {
            return;
        }

        NamespacedKey key = shaped.getKey();

        // Only the registered elevator recipe is handled. Its default result is always replaced or
        // cleared below.
        if (key.equals(plugin.getRecipeManager().getElevatorRecipeKey())) {
            handleElevatorPrepareCraft(event);
        }
    }

    // ════════════════════════════════════════════════════════════
    //  Craft Item — permission check and grid validation
    // ════════════════════════════════════════════════════════════

    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        if (!(event.getRecipe() instanceof ShapedRecipe shaped)) {
            return;
        }

        NamespacedKey key = shaped.getKey();

        if (key.equals(plugin.getRecipeManager().getElevatorRecipeKey())) {
            // Permission check
            if (event.getWhoClicked() instanceof Player player) {
                // Permission is checked before the grid, so a player without it never receives the
                // item, even from a valid grid.
                if (!player.hasPermission("enderlift.craft")) {
                    event.setCancelled(true);
                    plugin.getMessageManager().send(player, "no-permission");
                    return;
                }
            }

            // Validate the grid contents
            CraftResult result = validateElevatorCraft(event.getInventory().getMatrix());
            // The grid is checked again at craft time, so the craft goes ahead only if the grid
            // still holds a tagged pearl and one wool color.
            if (result == null) {
                event.setCancelled(true);
            }
        }
    }

    // ════════════════════════════════════════════════════════════
    //  Internal helpers
    // ════════════════════════════════════════════════════════════

    private void handleElevatorPrepareCraft(@NotNull PrepareItemCraftEvent event) {
        ItemStack[] matrix = event.getInventory().getMatrix();
        CraftResult result = validateElevatorCraft(matrix);

        if (result == null) {
            // Clearing the result hides the recipe's default output whenever the grid fails
            // validation.
            event.getInventory().setResult(null);
            return;
        }

        // The tier comes from the pearl's tag and the color from the surrounding wool.
        ItemStack output = plugin.getRecipeManager().createElevatorItem(result.tier, result.color);
        event.getInventory().setResult(output);
    }

    /**
     * Validates the grid contents for an elevator craft.
     * Returns the extracted tier and color if valid, or {@code null} otherwise.
     */
    private CraftResult validateElevatorCraft(@NotNull ItemStack[] matrix) {
        // This assumes the 3x3 matrix, indexed row by row from 0 to 8, so index 4 is row 1, column
        // 1.
        ItemStack centerItem = matrix[4]; // Slot 4 = center (index 4 in the 9-slot grid)
        if (centerItem == null || centerItem.getType() != Material.ENDER_PEARL) {
            return null;
        }

        ItemMeta meta = centerItem.getItemMeta();
        if (meta == null) {
            return null;
        }

        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        // A plain ender pearl without the flag, or with it set to false, is rejected.
        Boolean isPearl = pdc.get(Keys.pearl(), PersistentDataType.BOOLEAN);
        if (isPearl == null || !isPearl) {
            return null;
        }

        String tierStr = pdc.get(Keys.tier(), PersistentDataType.STRING);
        // A missing or unrecognized tier tag gives a null tier, which rejects the craft.
        ElevatorTier tier = ElevatorTier.fromString(tierStr);
        if (tier == null) {
            return null;
        }

        // All 8 other slots must contain the same wool color
        DyeColor woolColor = null;
        // The first wool slot fixes the color and every later slot must match it, so 8 red wool
        // pass while 7 red and 1 blue fail.
        for (int i = 0; i < matrix.length; i++) {
            if (i == 4) continue; // Skip the center

            ItemStack slot = matrix[i];
            if (slot == null || slot.getType() == Material.AIR) {
                return null;
            }

            DyeColor slotColor = WoolColor.getDyeColor(slot.getType());
            if (slotColor == null) {
                return null; // Not a wool block
            }

            if (woolColor == null) {
                woolColor = slotColor;
            } else if (woolColor != slotColor) {
                return null; // Inconsistent wool colors
            }
        }

        if (woolColor == null) {
            return null;
        }

        return new CraftResult(tier, woolColor);
    }

    // ════════════════════════════════════════════════════════════
    //  Internal Data Types
    // ════════════════════════════════════════════════════════════

    /** Holds the extracted data from a valid elevator recipe grid. */
    private record CraftResult(ElevatorTier tier, DyeColor color) {}
}
