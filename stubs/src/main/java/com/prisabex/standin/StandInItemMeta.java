// Stand-in for the Paper server: the host's item meta, with its persistent data container.
package com.prisabex.standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An item's name, lore, glint override and stored values; it is its own data container.
 */
public class StandInItemMeta implements ItemMeta, PersistentDataContainer {

    private Component displayName;
    private List<Component> lore;
    private Boolean glintOverride;
    private Map<NamespacedKey, Object> data = new HashMap<>();

    @Override
    @Nullable
    public Component displayName() {
        return displayName;
    }

    @Override
    public void displayName(@Nullable Component displayName) {
        this.displayName = displayName;
    }

    @Override
    @Nullable
    public List<Component> lore() {
        return lore;
    }

    @Override
    public void lore(@Nullable List<? extends Component> lore) {
        this.lore = lore == null ? null : List.copyOf(lore);
    }

    @Override
    @NotNull
    public Boolean getEnchantmentGlintOverride() {
        if (glintOverride == null) {
            throw new IllegalStateException("No glint override is set");
        }
        return glintOverride;
    }

    @Override
    public void setEnchantmentGlintOverride(@Nullable Boolean override) {
        this.glintOverride = override;
    }

    @Override
    @NotNull
    public PersistentDataContainer getPersistentDataContainer() {
        return this;
    }

    @Override
    public <P, C> void set(@NotNull NamespacedKey key, @NotNull PersistentDataType<P, C> type, @NotNull C value) {
        // The type is ignored and the value kept as given, whereas Paper converts it to the type's
        // primitive form and stores that.
        data.put(key, value);
    }

    @Override
    @Nullable
    public <P, C> C get(@NotNull NamespacedKey key, @NotNull PersistentDataType<P, C> type) {
        Object value = data.get(key);
        // A stored value of another type gives null in this stub, whereas Paper throws
        // IllegalArgumentException when the stored primitive type does not match.
        return type.getComplexType().isInstance(value) ? type.getComplexType().cast(value) : null;
    }

    @Override
    @NotNull
    public StandInItemMeta clone() {
        try {
            StandInItemMeta copy = (StandInItemMeta) super.clone();
            copy.data = new HashMap<>(data);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
