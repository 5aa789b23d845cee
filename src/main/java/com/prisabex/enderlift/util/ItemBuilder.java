package com.prisabex.enderlift.util;

import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

/**
 * Construye un {@link ItemStack} paso a paso: nombre y lore en MiniMessage, brillo y datos en su
 * {@link org.bukkit.persistence.PersistentDataContainer}.
 */
public final class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    /**
     * @param material Material del ítem (no puede ser aire, que no tiene meta).
     */
    public ItemBuilder(@NotNull Material material) {
        this.item = new ItemStack(material);
        this.meta = item.getItemMeta();
    }

    /** @param name Nombre en MiniMessage. */
    @NotNull
    public ItemBuilder name(@NotNull String name) {
        meta.displayName(MiniMessage.miniMessage().deserialize(name));
        return this;
    }

    /** @param lore Líneas de lore en MiniMessage. */
    @NotNull
    public ItemBuilder lore(@NotNull List<String> lore) {
        meta.lore(lore.stream().map(MiniMessage.miniMessage()::deserialize).toList());
        return this;
    }

    /** @param glint Si el ítem brilla como encantado. */
    @NotNull
    public ItemBuilder glint(boolean glint) {
        meta.setEnchantmentGlintOverride(glint);
        return this;
    }

    /** Guarda un valor en los datos persistentes del ítem. */
    @NotNull
    public <P, C> ItemBuilder pdc(@NotNull NamespacedKey key, @NotNull PersistentDataType<P, C> type, @NotNull C value) {
        meta.getPersistentDataContainer().set(key, type, value);
        return this;
    }

    /** @return El ítem con su meta aplicada. */
    @NotNull
    public ItemStack build() {
        item.setItemMeta(meta);
        return item;
    }
}
