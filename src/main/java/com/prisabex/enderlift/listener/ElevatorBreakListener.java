package com.prisabex.enderlift.listener;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.model.ElevatorData;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * Handles the destruction of elevator blocks.
 * <p>
 * When a player breaks a registered elevator:
 * <ul>
 *     <li>The block is removed from the elevator storage.</li>
 *     <li>The item drop is replaced with an elevator {@link ItemStack} of the
 *         elevator's tier and color rather than the vanilla wool block.</li>
 * </ul>
 */
public class ElevatorBreakListener implements Listener {

    private final EnderLift plugin;

    public ElevatorBreakListener(@NotNull EnderLift plugin) {
        this.plugin = plugin;
    }

    /**
     * With ignoreCancelled, a break cancelled before this runs neither swaps the drop nor
     * unregisters the elevator.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        Location loc = block.getLocation();

        // The lookup is by block location. Blocks that are not registered keep their vanilla
        // drops.
        ElevatorData elevator = plugin.getElevatorStorage().getElevator(loc);
        if (elevator == null) return; // not our elevator

        // Prevent the vanilla wool drop
        event.setDropItems(false);

        // Create the proper elevator item to drop
        ItemStack drop = plugin.getRecipeManager().createElevatorItem(
                elevator.getTier(), elevator.getColor());

        // The 0.5 offsets spawn the drop at the center of the broken block.
        loc.getWorld().dropItemNaturally(loc.add(0.5, 0.5, 0.5), drop);

        // Remove from storage
        plugin.getElevatorStorage().removeElevator(loc);
    }
}
