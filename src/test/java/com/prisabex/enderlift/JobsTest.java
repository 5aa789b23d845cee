/*
 * Checks each job of the plugin from start to finish: enabling writes the default files and
 * registers recipes, pearls and elevators are crafted, elevator blocks are placed and broken,
 * players jump and sneak between them, and stored elevators are loaded back. Each test starts from
 * a fresh data folder and a newly enabled plugin, so the tests share no state. Results are read
 * back through item data tags, the plain text of names and action bars, the player's position, and
 * the saved elevators.yml.
 */
package com.prisabex.enderlift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prisabex.enderlift.model.ElevatorData;
import com.prisabex.enderlift.model.ElevatorTier;
import com.prisabex.enderlift.util.Keys;

import java.io.File;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

/** One test for each job of the plugin. */
class JobsTest extends StandInTestBase {

    @Test
    void startWritesDefaultsAndRegistersRecipesAndStopRemovesThemAndSaves() {
        for (String name : List.of("config.yml", "items.yml", "messages.yml")) {
            assertTrue(new File(dataFolder, name).exists(), name);
        }
        // Five recipes exist once enabling finishes, and disabling must remove every one of them,
        // as the next assertion checks.
        assertEquals(5, server.getRecipes().size());

        server.disablePlugin();
        assertTrue(server.getRecipes().isEmpty());
        // Disabling saves the elevators, so elevators.yml exists even though no elevator was
        // placed.
        assertTrue(new File(dataFolder, "elevators.yml").exists());
    }

    @Test
    void craftsTierPearls() {
        // Eight iron ingots around a plain ender pearl yield a glowing, tagged pearl of the IRON
        // tier.
        ItemStack iron = server.craft(player, grid(Material.IRON_INGOT, new ItemStack(Material.ENDER_PEARL)));
        assertEquals(Material.ENDER_PEARL, iron.getType());
        ItemMeta meta = iron.getItemMeta();
        assertEquals(true, meta.getPersistentDataContainer().get(Keys.pearl(), PersistentDataType.BOOLEAN));
        assertEquals("IRON", tier(iron));
        assertTrue(meta.getEnchantmentGlintOverride());
        assertEquals("Perla de Hierro", text(meta.displayName()));
        // The first lore line shows the iron range of 16 blocks, filled into the items.yml text.
        assertEquals("Alcance: 16 bloques", text(meta.lore().get(0)));

        // Netherite is shapeless: any two slots.
        ItemStack[] grid = new ItemStack[9];
        // Only two opposite corner slots are filled and the rest stay null, so the match cannot
        // depend on the shape.
        grid[0] = new ItemStack(Material.NETHERITE_INGOT);
        grid[8] = new ItemStack(Material.ENDER_PEARL);
        assertEquals("NETHERITE", tier(server.craft(player, grid)));
    }

    @Test
    void craftsElevatorOfThePearlTierAndWoolColor() {
        ItemStack pearl = plugin.getRecipeManager().createPearlItem(ElevatorTier.NETHERITE);
        // The elevator takes its tier from the pearl in the center and its material from the wool
        // around it, and the name joins the Spanish tier name with the color.
        ItemStack elevator = server.craft(player, grid(Material.RED_WOOL, pearl));

        assertEquals(Material.RED_WOOL, elevator.getType());
        assertEquals("NETHERITE", tier(elevator));
        assertEquals(true, elevator.getItemMeta().getPersistentDataContainer()
                .get(Keys.elevator(), PersistentDataType.BOOLEAN));
        assertEquals("Ascensor de Netherita (Rojo)", text(elevator.getItemMeta().displayName()));
    }

    @Test
    void placingAnElevatorRegistersAndSavesIt() throws Exception {
        placeElevator(ElevatorTier.GOLD, 3, 64, 4);

        ElevatorData data = elevatorAt(3, 64, 4);
        assertEquals(ElevatorTier.GOLD, data.getTier());
        assertEquals(DyeColor.RED, data.getColor());
        // The file already holds the tier right after placing, so saving happens on placement and
        // not only on shutdown.
        assertTrue(elevatorsFile().contains("tier: GOLD"));
        assertEquals("Ascensor colocado.", lastActionBar());
    }

    @Test
    void breakingAnElevatorDropsItsItemAndForgetsItButOtherBlocksDropThemselves() throws Exception {
        // Negative coordinates check that the block key matches both on placement and on removal.
        placeElevator(ElevatorTier.DIAMOND, -3, 64, -7);
        world.breakBlock(player, -3, 64, -7);

        // The drop is the elevator item, red wool still tagged DIAMOND, rather than plain wool.
        ItemStack drop = (ItemStack) world.drops.get(0).what();
        assertEquals(Material.RED_WOOL, drop.getType());
        assertEquals("DIAMOND", tier(drop));
        assertNull(elevatorAt(-3, 64, -7));
        assertFalse(elevatorsFile().contains("DIAMOND"));

        // Ordinary wool has no entry in storage, so it drops as itself and carries no tier tag.
        world.getBlockAt(5, 64, 5).setType(Material.BLUE_WOOL);
        world.breakBlock(player, 5, 64, 5);
        assertEquals(Material.BLUE_WOOL, ((ItemStack) world.drops.get(1).what()).getType());
        assertNull(tier((ItemStack) world.drops.get(1).what()));
    }

    @Test
    void jumpTakesThePlayerToTheNearestElevatorAbove() {
        // Two elevators lie above: y 70 is six blocks up and y 75 is eleven, both within the iron
        // range, and the nearer one wins.
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        placeElevator(ElevatorTier.IRON, 0, 70, 0);
        placeElevator(ElevatorTier.IRON, 0, 75, 0);
        jumpFrom(0, 64, 0);

        Location at = player.getLocation();
        // The player lands centered on the top of the block: x and z are 0.5, and y is 70 + 1 =
        // 71.
        assertEquals(List.of(0.5, 71.0, 0.5), List.of(at.getX(), at.getY(), at.getZ()));
        // With no floor name set, the message falls back to a name made from the block's height.
        assertEquals("▲ Subiendo a altura 70", lastActionBar());
        assertEquals(Sound.ENTITY_ENDERMAN_TELEPORT, player.sounds.get(0).what());
        assertEquals(Particle.PORTAL, world.particles.get(0).what());
        // Particles spawn at the destination, which is y 71.
        assertEquals(71.0, world.particles.get(0).where().getY());
    }

    @Test
    void sneakTakesThePlayerToTheNearestElevatorBelow() {
        // From y 71, standing on the block at 70, the nearest elevator below is at 64 and not 60,
        // so the player lands at 65.
        placeElevator(ElevatorTier.IRON, 0, 60, 0);
        placeElevator(ElevatorTier.IRON, 0, 64, 0);
        placeElevator(ElevatorTier.IRON, 0, 70, 0);
        player.teleport(new Location(world, 0.5, 71, 0.5));
        player.sneak(true);

        assertEquals(65.0, player.getLocation().getY());
        assertEquals("▼ Bajando a altura 64", lastActionBar());
    }

    @Test
    void storedElevatorsAreLoadedWithFloorNamesAndFallbacks() throws Exception {
        // The edit ignores the old file and writes two entries, and the lobby entry has an unknown
        // tier and an unknown color.
        restartWith("elevators.yml", old -> """
                elevators:
                  roof:
                    world: world
                    x: 0
                    y: 70
                    z: 0
                    tier: IRON
                    color: RED
                    floor-name: Azotea
                  lobby:
                    world: world
                    x: 0
                    y: 64
                    z: 0
                    tier: PLATINO
                    color: PLAID
                """);

        // The unknown values fall back to IRON and WHITE, and the entry is kept rather than
        // dropped.
        ElevatorData lobby = elevatorAt(0, 64, 0);
        assertEquals(ElevatorTier.IRON, lobby.getTier());
        assertEquals(DyeColor.WHITE, lobby.getColor());
        // The lobby, now IRON, links to the IRON roof, and the roof's stored floor name replaces
        // the height in the message.
        jumpFrom(0, 64, 0);
        assertEquals("▲ Subiendo a Azotea", lastActionBar());
    }
}
