/*
 * Checks the refusals and limits that the jobs depend on: crafting grids that must not match, the
 * permissions for crafting, placing and using, the tier and range filters, blocked destinations,
 * the cooldown, flying, and sneaking with nothing below. Each test starts with a freshly enabled
 * plugin. Most tests read the result from the player's position or from the last action bar.
 */
package com.prisabex.enderlift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prisabex.enderlift.model.ElevatorTier;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, and their refusals. */
class RulesTest extends StandInTestBase {

    @Test
    void badElevatorGridsShowNothing() {
        // A pearl without the tier tag does not count, so plain wool around it shows no result.
        assertNull(server.prepareCraft(grid(Material.RED_WOOL, new ItemStack(Material.ENDER_PEARL))).getResult());

        ItemStack pearl = plugin.getRecipeManager().createPearlItem(ElevatorTier.IRON);
        ItemStack[] mixed = grid(Material.RED_WOOL, pearl);
        // One slot of another color makes the wool mixed, and a mixed grid matches nothing.
        mixed[0] = new ItemStack(Material.BLUE_WOOL);
        assertNull(server.prepareCraft(mixed).getResult());

        ItemStack[] notWool = grid(Material.RED_WOOL, pearl);
        notWool[0] = new ItemStack(Material.IRON_INGOT);
        assertNull(server.prepareCraft(notWool).getResult());
    }

    @Test
    void craftingAnElevatorNeedsPermission() {
        player.setPermission("enderlift.craft", false);
        ItemStack[] grid = grid(Material.RED_WOOL, plugin.getRecipeManager().createPearlItem(ElevatorTier.IRON));

        // Without enderlift.craft the result still shows in the grid, and the refusal only comes
        // when the player takes it, with a chat message.
        assertNotNull(server.prepareCraft(grid).getResult());
        assertNull(server.craft(player, grid));
        assertEquals("No tienes permiso para hacer eso.", text(player.messages.get(0)));
    }

    @Test
    void placingNeedsPermissionAndOrdinaryWoolIsNoElevator() {
        // Without enderlift.place the elevator block is not placed at all, and nothing is stored.
        player.setPermission("enderlift.place", false);
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        assertEquals(Material.AIR, world.getBlockAt(0, 64, 0).getType());
        assertNull(elevatorAt(0, 64, 0));
        assertEquals("No tienes permiso para hacer eso.", text(player.messages.get(0)));

        // Plain red wool is placed normally but is not registered as an elevator.
        assertTrue(world.placeBlock(player, 1, 64, 0, new ItemStack(Material.RED_WOOL)));
        assertNull(elevatorAt(1, 64, 0));
    }

    @Test
    void jumpReachesOnlyTheSameTierWithinTheConfiguredRange() throws Exception {
        // The iron range is cut to 5 and the cooldown to 0, so the three jumps below are not held
        // back.
        restartWith("config.yml", config -> config.replace("IRON: 16", "IRON: 5").replace("cooldown-ms: 1000", "cooldown-ms: 0"));
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        jumpFrom(0, 64, 0);
        assertEquals("No hay ningún ascensor encima.", lastActionBar());

        // Gold at 66 is another tier and iron at 71 is seven blocks up, beyond 5, so the player
        // stays at the jump height of 65 + 0.42.
        placeElevator(ElevatorTier.GOLD, 0, 66, 0);
        placeElevator(ElevatorTier.IRON, 0, 71, 0);
        jumpFrom(0, 64, 0);
        assertEquals(65.42, player.getLocation().getY(), 1e-9);

        // Iron at 68 is four blocks up, within range, so the player lands at 69.
        placeElevator(ElevatorTier.IRON, 0, 68, 0);
        jumpFrom(0, 64, 0);
        assertEquals(69.0, player.getLocation().getY());
    }

    @Test
    void jumpToABlockedElevatorIsRefused() {
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        placeElevator(ElevatorTier.IRON, 0, 70, 0);
        // Wool at 72, one block above the landing spot at 71, makes the destination count as
        // blocked, and the player keeps the jump height.
        world.getBlockAt(0, 72, 0).setType(Material.WHITE_WOOL);
        jumpFrom(0, 64, 0);

        assertEquals(65.42, player.getLocation().getY(), 1e-9);
        assertEquals("El destino está bloqueado.", lastActionBar());
    }

    @Test
    void secondJumpWithinTheCooldownDoesNothing() {
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        placeElevator(ElevatorTier.IRON, 0, 70, 0);
        placeElevator(ElevatorTier.IRON, 0, 76, 0);
        jumpFrom(0, 64, 0);
        // The shipped cooldown is 1000 ms, so the second jump right after the first is ignored and
        // shows no new message.
        int shown = player.actionBars.size();
        jumpFrom(0, 70, 0);

        // 71.42 is the jump height from the block at 70, so no teleport to the elevator at 76 took
        // place.
        assertEquals(71.42, player.getLocation().getY(), 1e-9);
        assertEquals(shown, player.actionBars.size());
    }

    @Test
    void noJumpWhileFlyingOrWithoutPermission() {
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        placeElevator(ElevatorTier.IRON, 0, 70, 0);
        int shown = player.actionBars.size();

        // Neither a jump while flying nor a jump without enderlift.use moves the player or shows a
        // message.
        player.setFlying(true);
        jumpFrom(0, 64, 0);
        player.setFlying(false);
        player.setPermission("enderlift.use", false);
        jumpFrom(0, 64, 0);

        assertEquals(65.42, player.getLocation().getY(), 1e-9);
        assertEquals(shown, player.actionBars.size());
    }

    @Test
    void sneakWithNothingBelowSaysSo() {
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        // Sneaking on the block at 64 with no elevator below keeps the player at 65 and says so.
        player.sneak(true);

        assertEquals(65.0, player.getLocation().getY());
        assertEquals("No hay ningún ascensor debajo.", lastActionBar());
    }
}
