package com.prisabex.enderlift.listener;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.model.ElevatorData;
import com.prisabex.enderlift.model.ElevatorTier;
import com.prisabex.enderlift.model.WoolColor;
import com.prisabex.enderlift.util.Keys;

import org.bukkit.DyeColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

/**
 * Handles the placement of elevator blocks.
 * <p>
 * When a player places an item that carries the elevator PDC flag, the block
 * is registered in the elevator storage so it can participate in teleportation.
 */
public class ElevatorPlaceListener implements Listener {

    private final EnderLift plugin;

    public ElevatorPlaceListener(@NotNull EnderLift plugin) {
        this.plugin = plugin;
    }

    /**
     * With ignoreCancelled, a placement cancelled before this runs is never registered.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        ItemStack item = event.getItemInHand();

        // An air stack has no meta to read.
        if (item.getType().isAir()) return;

        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;

        // Is the item an elevator?
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        // The flag must be present and true. Ordinary wool places normally without being
        // registered.
        Boolean isElevator = pdc.get(Keys.elevator(), PersistentDataType.BOOLEAN);
        if (isElevator == null || !isElevator) return;

        Player player = event.getPlayer();
        // Cancelling stops the placement, so no elevator block exists without registration and the
        // item stays in hand.
        if (!player.hasPermission("enderlift.place")) {
            event.setCancelled(true);
            plugin.getMessageManager().send(player, "no-permission");
            return;
        }

        // Read tier from PDC
        String tierStr = pdc.get(Keys.tier(), PersistentDataType.STRING);
        ElevatorTier tier = ElevatorTier.fromString(tierStr);
        if (tier == null) {
            // A missing or unrecognized tier tag still registers the block, as IRON.
            tier = ElevatorTier.IRON; // fallback
        }

        // Detect color from the placed block
        Block block = event.getBlock();
        // The color is read from the placed block's material, not from the item tags. A non-wool
        // block is registered as WHITE.
        DyeColor color = WoolColor.getDyeColor(block.getType());
        if (color == null) {
            color = DyeColor.WHITE;
        }

        // Register in storage
        ElevatorData elevator = new ElevatorData(block.getLocation(), tier, color);
        // The key is the block location, the same one the break and use listeners look up.
        plugin.getElevatorStorage().addElevator(elevator);

        plugin.getMessageManager().sendActionBar(player, "elevator-placed");
    }
}
