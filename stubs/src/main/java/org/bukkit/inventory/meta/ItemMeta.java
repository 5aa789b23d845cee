// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.persistence.PersistentDataContainer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An item's name, lore, glint and stored data.
 */
public interface ItemMeta extends Cloneable {

    @Nullable
    Component displayName();

    void displayName(@Nullable Component displayName);

    @Nullable
    List<Component> lore();

    void lore(@Nullable List<? extends Component> lore);

    /** @return the glint override; throws when none is set */
    @NotNull
    Boolean getEnchantmentGlintOverride();

    void setEnchantmentGlintOverride(@Nullable Boolean override);

    @NotNull
    PersistentDataContainer getPersistentDataContainer();

    @NotNull
    ItemMeta clone();
}
