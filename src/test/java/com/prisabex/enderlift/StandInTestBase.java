package com.prisabex.enderlift;

import com.prisabex.enderlift.model.ElevatorData;
import com.prisabex.enderlift.model.ElevatorTier;
import com.prisabex.enderlift.util.Keys;
import com.prisabex.standin.StandInPlayer;
import com.prisabex.standin.StandInServer;
import com.prisabex.standin.StandInWorld;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.UnaryOperator;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin in the stand-in server as a real one does: plugin.yml, then {@link EnderLift},
 * then onEnable, with a fresh data folder and one player in a world.
 */
abstract class StandInTestBase {

    @TempDir
    File dataFolder;
    StandInServer server;
    StandInWorld world;
    StandInPlayer player;
    EnderLift plugin;

    @BeforeEach
    void enable() throws Exception {
        server = new StandInServer();
        world = server.createWorld("world", -64, 320);
        player = new StandInPlayer(server, new Location(world, 0.5, 65, 0.5));
        plugin = (EnderLift) server.enablePlugin(dataFolder);
    }

    /** Stops the plugin, edits a file of its data folder and starts it again. */
    void restartWith(String file, UnaryOperator<String> edit) throws Exception {
        server.disablePlugin();
        Path path = dataFolder.toPath().resolve(file);
        Files.writeString(path, edit.apply(Files.readString(path)));
        plugin = (EnderLift) server.enablePlugin(dataFolder);
    }

    /** Eight of one material around a center item. */
    static ItemStack[] grid(Material around, ItemStack center) {
        ItemStack[] grid = new ItemStack[9];
        Arrays.setAll(grid, slot -> slot == 4 ? center : new ItemStack(around));
        return grid;
    }

    void placeElevator(ElevatorTier tier, int x, int y, int z) {
        world.placeBlock(player, x, y, z, plugin.getRecipeManager().createElevatorItem(tier, DyeColor.RED));
    }

    ElevatorData elevatorAt(int x, int y, int z) {
        return plugin.getElevatorStorage().getElevator(new Location(world, x, y, z));
    }

    /** Puts the player on top of the block and jumps, as the client's first upward move does. */
    void jumpFrom(int x, int y, int z) {
        player.teleport(new Location(world, x + 0.5, y + 1, z + 0.5));
        player.move(player.getLocation().add(0, 0.42, 0));
    }

    String elevatorsFile() throws Exception {
        return Files.readString(dataFolder.toPath().resolve("elevators.yml"));
    }

    static String tier(ItemStack item) {
        return item.getItemMeta().getPersistentDataContainer().get(Keys.tier(), PersistentDataType.STRING);
    }

    static String text(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    String lastActionBar() {
        return player.actionBars.isEmpty() ? null : text(player.actionBars.get(player.actionBars.size() - 1));
    }
}
