// Stand-in for the Paper server: loads and enables the plug-in, dispatches its events and crafts with its recipes.
package com.prisabex.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;

/**
 * A server of one plug-in: it becomes {@link Bukkit}'s server when created, and is its own plugin
 * manager.
 */
public class StandInServer implements Server, PluginManager {

    private static final Logger LOGGER = Logger.getLogger("Server");

    private record Handler(Listener listener, Method method, EventHandler annotation) {
    }

    private final Map<String, World> worlds = new HashMap<>();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Boolean> permissionDefaults = new HashMap<>();
    private JavaPlugin plugin;

    public StandInServer() {
        Bukkit.setServer(this);
    }

    @NotNull
    public StandInWorld createWorld(@NotNull String name, int minHeight, int maxHeight) {
        StandInWorld world = new StandInWorld(name, minHeight, maxHeight);
        worlds.put(name, world);
        return world;
    }

    /**
     * Reads plugin.yml from the class path, creates its main class, names it, gives it the data
     * folder and enables it.
     */
    @NotNull
    public JavaPlugin enablePlugin(@NotNull File dataFolder) throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml on the class path");
            }
            description = new Yaml().load(in);
        }
        if (description.get("permissions") instanceof Map<?, ?> permissions) {
            permissions.forEach((name, permission) -> permissionDefaults.put(name.toString(),
                    permission instanceof Map<?, ?> map && "true".equals(String.valueOf(map.get("default")))));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), dataFolder);
        LOGGER.info("Enabling " + plugin.getName() + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    /** Disables the plug-in and drops its listeners. */
    public void disablePlugin() {
        LOGGER.info("Disabling " + plugin.getName());
        plugin.onDisable();
        handlers.clear();
    }

    /** @return whether plugin.yml grants the permission to every player; an undeclared one is not */
    public boolean isPermittedByDefault(@NotNull String permission) {
        return permissionDefaults.getOrDefault(permission, false);
    }

    /** @return the registered recipes by key */
    @NotNull
    public Map<NamespacedKey, Recipe> getRecipes() {
        return Collections.unmodifiableMap(recipes);
    }

    /**
     * Lays a 3x3 grid (slots row by row, null for empty) in a crafting table: the first registered
     * recipe that it matches gives the result, and {@link PrepareItemCraftEvent} may change it.
     *
     * @return the grid, whose result is what the player is shown
     */
    @NotNull
    public CraftingInventory prepareCraft(@Nullable ItemStack... grid) {
        Recipe recipe = recipes.values().stream().filter(r -> matches(r, grid)).findFirst().orElse(null);
        Grid inventory = new Grid(grid.clone(), recipe);
        callEvent(new PrepareItemCraftEvent(inventory));
        return inventory;
    }

    /**
     * The player takes the result shown for the grid, which fires {@link CraftItemEvent}.
     *
     * @return the item taken, or null when nothing was shown or the craft was cancelled
     */
    @Nullable
    public ItemStack craft(@NotNull Player player, @Nullable ItemStack... grid) {
        CraftingInventory inventory = prepareCraft(grid);
        if (inventory.getRecipe() == null || inventory.getResult() == null) {
            return null;
        }
        CraftItemEvent event = new CraftItemEvent(inventory.getRecipe(), inventory, player);
        callEvent(event);
        return event.isCancelled() ? null : inventory.getResult();
    }

    private static boolean matches(@NotNull Recipe recipe, @Nullable ItemStack[] grid) {
        if (recipe instanceof ShapedRecipe shaped) {
            // The shape is laid from the top-left slot; slots outside it must be empty.
            String[] shape = shaped.getShape();
            Map<Character, RecipeChoice> choices = shaped.getChoiceMap();
            for (int slot = 0; slot < 9; slot++) {
                int row = slot / 3;
                int column = slot % 3;
                char symbol = row < shape.length && column < shape[row].length() ? shape[row].charAt(column) : ' ';
                RecipeChoice choice = choices.get(symbol);
                if (choice == null ? !isEmpty(grid[slot]) : !choice.test(grid[slot])) {
                    return false;
                }
            }
            return true;
        }
        if (recipe instanceof ShapelessRecipe shapeless) {
            // Each item takes one ingredient that accepts it; none may be left on either side.
            List<RecipeChoice> left = shapeless.getChoiceList();
            for (ItemStack item : grid) {
                if (!isEmpty(item) && !left.remove(left.stream().filter(c -> c.test(item)).findFirst().orElse(null))) {
                    return false;
                }
            }
            return left.isEmpty();
        }
        return false;
    }

    private static boolean isEmpty(@Nullable ItemStack item) {
        return item == null || item.getType().isAir();
    }

    @Override
    @Nullable
    public World getWorld(@NotNull String name) {
        return worlds.get(name);
    }

    @Override
    @NotNull
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public boolean addRecipe(@Nullable Recipe recipe) {
        if (!(recipe instanceof Keyed keyed)) {
            return false;
        }
        recipes.put(keyed.getKey(), recipe);
        return true;
    }

    @Override
    public boolean removeRecipe(@NotNull NamespacedKey key) {
        return recipes.remove(key) != null;
    }

    @Override
    public void registerEvents(@NotNull Listener listener, @NotNull Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    /**
     * Hands the event to each handler of its type, lowest priority first, skipping those that ignore
     * a cancelled event while it is cancelled. A handler's exception is logged, as the real server
     * does.
     */
    @Override
    public void callEvent(@NotNull Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)
                    || handler.annotation().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                LOGGER.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                        + " to " + handler.listener().getClass().getName(), e.getCause() == null ? e : e.getCause());
            }
        }
    }

    /** The crafting grid of one craft. */
    private static final class Grid implements CraftingInventory {

        private final ItemStack[] matrix;
        private final Recipe recipe;
        private ItemStack result;

        Grid(@Nullable ItemStack[] matrix, @Nullable Recipe recipe) {
            this.matrix = matrix;
            this.recipe = recipe;
            this.result = recipe == null ? null : recipe.getResult();
        }

        @Override
        @Nullable
        public ItemStack @NotNull [] getMatrix() {
            return matrix.clone();
        }

        @Override
        @Nullable
        public ItemStack getResult() {
            return result;
        }

        @Override
        public void setResult(@Nullable ItemStack result) {
            this.result = result;
        }

        @Override
        @Nullable
        public Recipe getRecipe() {
            return recipe;
        }
    }
}
