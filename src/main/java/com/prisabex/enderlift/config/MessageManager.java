package com.prisabex.enderlift.config;

import com.prisabex.enderlift.EnderLift;

import java.io.File;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * The player messages, read from the data folder's messages.yml when the plugin starts and sent as
 * MiniMessage text.
 */
public class MessageManager {

    private final YamlConfiguration messages;

    public MessageManager(@NotNull EnderLift plugin) {
        this.messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
    }

    /**
     * Sends a message to the player's chat.
     *
     * @param player The player
     * @param key The key in messages.yml
     */
    public void send(@NotNull Player player, @NotNull String key) {
        player.sendMessage(format(key));
    }

    /**
     * Shows a message in the player's action bar.
     *
     * @param player The player
     * @param key The key in messages.yml
     * @param resolvers Placeholders such as {@code <floor>}
     */
    public void sendActionBar(@NotNull Player player, @NotNull String key, @NotNull TagResolver... resolvers) {
        player.sendActionBar(format(key, resolvers));
    }

    /** A key missing from messages.yml is shown as itself. */
    @NotNull
    private Component format(@NotNull String key, @NotNull TagResolver... resolvers) {
        return MiniMessage.miniMessage().deserialize(messages.getString(key, key), resolvers);
    }
}
