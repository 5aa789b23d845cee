// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.inventory;

import com.prisabex.standin.StandInItemMeta;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An item of one type, with its meta.
 */
public class ItemStack implements Cloneable {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(@NotNull Material type) {
        this.type = type;
    }

    @NotNull
    public Material getType() {
        return type;
    }

    /** @return a copy of the meta, or null for air */
    @Nullable
    public ItemMeta getItemMeta() {
        if (type.isAir()) {
            return null;
        }
        return meta == null ? new StandInItemMeta() : meta.clone();
    }

    /** Stores a copy of the meta. */
    public boolean setItemMeta(@Nullable ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    @NotNull
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.setItemMeta(meta);
        return copy;
    }
}
