package com.prisabex.enderlift;

import com.prisabex.enderlift.config.ConfigManager;
import com.prisabex.enderlift.config.ItemConfigManager;
import com.prisabex.enderlift.config.MessageManager;
import com.prisabex.enderlift.listener.CraftingListener;
import com.prisabex.enderlift.listener.ElevatorBreakListener;
import com.prisabex.enderlift.listener.ElevatorPlaceListener;
import com.prisabex.enderlift.listener.ElevatorUseListener;
import com.prisabex.enderlift.recipe.RecipeManager;
import com.prisabex.enderlift.storage.ElevatorStorage;
import com.prisabex.enderlift.util.Keys;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * Main class of the plugin: sets up the keys, the settings files, the managers, the recipes and the
 * listeners, and saves the elevators on shutdown.
 */
public final class EnderLift extends JavaPlugin {

    private static EnderLift instance;

    private ConfigManager configManager;
    private ItemConfigManager itemConfigManager;
    private MessageManager messageManager;
    private ElevatorStorage elevatorStorage;
    private RecipeManager recipeManager;

    @Override
    public void onEnable() {
        // The instance and the managers come first: the listeners read them when they are created.
        instance = this;
        Keys.init(this);

        // Default files are written only when absent, so a server's own edits are kept.
        for (String name : List.of("config.yml", "items.yml", "messages.yml")) {
            if (!new File(getDataFolder(), name).exists()) {
                saveResource(name, false);
            }
        }

        configManager = new ConfigManager(this);
        itemConfigManager = new ItemConfigManager(this);
        messageManager = new MessageManager(this);

        elevatorStorage = new ElevatorStorage(this);
        elevatorStorage.load();

        recipeManager = new RecipeManager(this);
        recipeManager.registerAll();

        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new CraftingListener(this), this);
        pluginManager.registerEvents(new ElevatorPlaceListener(this), this);
        pluginManager.registerEvents(new ElevatorBreakListener(this), this);
        pluginManager.registerEvents(new ElevatorUseListener(this), this);
    }

    @Override
    public void onDisable() {
        recipeManager.unregisterAll();
        elevatorStorage.save();
    }

    /**
     * Gets the running plugin.
     *
     * @return The instance set by the last {@link #onEnable()}
     */
    @NotNull
    public static EnderLift getInstance() {
        return instance;
    }

    /** @return The settings of config.yml */
    @NotNull
    public ConfigManager getConfigManager() {
        return configManager;
    }

    /** @return The item names and lore of items.yml */
    @NotNull
    public ItemConfigManager getItemConfigManager() {
        return itemConfigManager;
    }

    /** @return The player messages of messages.yml */
    @NotNull
    public MessageManager getMessageManager() {
        return messageManager;
    }

    /** @return The registered elevators */
    @NotNull
    public ElevatorStorage getElevatorStorage() {
        return elevatorStorage;
    }

    /** @return The custom recipes and item factory */
    @NotNull
    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
