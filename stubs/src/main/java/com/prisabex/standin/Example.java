// Stand-in for the Paper server: the README's start command. It does the server's part and no more.
package com.prisabex.standin;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Enables the plug-in of plugin.yml in a stand-in server, then plays one player's round: craft a
 * pearl and an elevator, place two elevators, jump, sneak, break one, and stop (and start once more
 * to show the kept elevator loaded), printing what each step gave.
 */
public final class Example {

    private Example() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        File dataFolder = new File("target/example/EnderLift");
        Files.deleteIfExists(dataFolder.toPath().resolve("elevators.yml"));

        StandInServer server = new StandInServer();
        StandInWorld world = server.createWorld("world", -64, 320);
        StandInPlayer player = new StandInPlayer(server, new Location(world, 0.5, 65, 0.5));
        server.enablePlugin(dataFolder);

        ItemStack pearl = server.craft(player, grid(Material.IRON_INGOT, new ItemStack(Material.ENDER_PEARL)));
        print("Craft 8 iron ingots around an ender pearl", describe(pearl));
        ItemStack elevator = server.craft(player, grid(Material.RED_WOOL, pearl));
        print("Craft 8 red wool around that pearl", describe(elevator));

        world.placeBlock(player, 0, 64, 0, elevator);
        world.placeBlock(player, 0, 70, 0, elevator);
        print("Place elevators at y 64 and y 70", text(player.actionBars.get(player.actionBars.size() - 1)));

        player.move(player.getLocation().add(0, 0.42, 0));
        print("Jump from " + new Location(world, 0.5, 65, 0.5), "at " + player.getLocation() + ", "
                + text(player.actionBars.get(player.actionBars.size() - 1)) + ", sound " + player.sounds
                + ", particles " + world.particles);

        Thread.sleep(1100); // past the cooldown of the shipped config.yml
        player.sneak(true);
        print("Sneak after the cooldown", "at " + player.getLocation() + ", "
                + text(player.actionBars.get(player.actionBars.size() - 1)));

        world.breakBlock(player, 0, 70, 0);
        print("Break the elevator at y 70", "drops " + describe((ItemStack) world.drops.get(0).what())
                + " at " + world.drops.get(0).where());

        server.disablePlugin();
        print("Disable", "elevators.yml:\n" + Files.readString(dataFolder.toPath().resolve("elevators.yml")));
        server.enablePlugin(dataFolder);
        server.disablePlugin();
    }

    /** A crafting grid: eight of one material around a center item. */
    private static ItemStack[] grid(Material around, ItemStack center) {
        ItemStack[] grid = new ItemStack[9];
        Arrays.setAll(grid, slot -> slot == 4 ? center : new ItemStack(around));
        return grid;
    }

    private static String describe(ItemStack item) {
        if (item == null) {
            return "nothing";
        }
        ItemMeta meta = item.getItemMeta();
        return item.getType() + " \"" + text(meta.displayName()) + "\" " + meta.lore().stream().map(Example::text).toList();
    }

    private static String text(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    private static void print(String step, String result) {
        System.out.println("== " + step + "\n   " + result);
    }
}
