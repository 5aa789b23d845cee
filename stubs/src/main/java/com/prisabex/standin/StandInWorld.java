// Stand-in for the Paper server: a world of blocks, where players place and break them.
package com.prisabex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * A world whose blocks are air until set, with a record of the items dropped and the particles
 * spawned in it.
 */
public class StandInWorld implements World {

    /** Something that happened at a place: an item dropped, a particle or a sound. */
    public record Recorded(@NotNull Object what, @NotNull Location where) {
    }

    private final String name;
    private final int minHeight;
    private final int maxHeight;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final List<Recorded> drops = new ArrayList<>();
    public final List<Recorded> particles = new ArrayList<>();

    public StandInWorld(@NotNull String name, int minHeight, int maxHeight) {
        this.name = name;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    /**
     * The player places the item in hand as a block: the block is set, {@link BlockPlaceEvent} is
     * fired, and a cancelled placement is undone.
     *
     * @return whether the block stays
     */
    public boolean placeBlock(@NotNull Player player, int x, int y, int z, @NotNull ItemStack itemInHand) {
        Block block = getBlockAt(x, y, z);
        Material before = block.getType();
        block.setType(itemInHand.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, itemInHand, player);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            block.setType(before);
        }
        return !event.isCancelled();
    }

    /**
     * The player breaks a block: {@link BlockBreakEvent} is fired and, unless it is cancelled, the
     * block drops as an item (unless drops were turned off) and becomes air.
     *
     * @return whether the block was broken
     */
    public boolean breakBlock(@NotNull Player player, int x, int y, int z) {
        Block block = getBlockAt(x, y, z);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        if (event.isDropItems()) {
            dropItemNaturally(block.getLocation().add(0.5, 0.5, 0.5), new ItemStack(block.getType()));
        }
        block.setType(Material.AIR);
        return true;
    }

    @Override
    @NotNull
    public String getName() {
        return name;
    }

    @Override
    @NotNull
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    @Override
    public int getMinHeight() {
        return minHeight;
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    @NotNull
    public Item dropItemNaturally(@NotNull Location location, @NotNull ItemStack item) {
        drops.add(new Recorded(item, location.clone()));
        return new Item() {
        };
    }

    @Override
    public void spawnParticle(@NotNull Particle particle, @NotNull Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        particles.add(new Recorded(particle, location.clone()));
    }

    /** A block, read from and written to the world's map; air is passable, every other type is not. */
    private record StandInBlock(StandInWorld world, int x, int y, int z) implements Block {

        @Override
        @NotNull
        public Material getType() {
            return world.blocks.getOrDefault(List.of(x, y, z), Material.AIR);
        }

        @Override
        public void setType(@NotNull Material type) {
            world.blocks.put(List.of(x, y, z), type);
        }

        @Override
        @NotNull
        public Location getLocation() {
            return new Location(world, x, y, z);
        }

        @Override
        public boolean isPassable() {
            return getType().isAir();
        }
    }
}
