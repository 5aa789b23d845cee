package com.prisabex.enderlift.util;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * Claves tipadas para acceder a datos en {@link org.bukkit.persistence.PersistentDataContainer}.
 *
 * <p>Centralizar las {@link NamespacedKey} aquí evita strings duplicados
 * y errores de tipografía dispersos por el código.</p>
 */
public final class Keys {

    /**
     * These stay null until init runs, so the accessors return null despite NotNull if they are
     * called before it.
     */
    private static NamespacedKey ELEVATOR;
    private static NamespacedKey TIER;
    private static NamespacedKey PEARL;

    private Keys() {}

    /**
     * Inicializa las claves con el namespace del plugin.
     * Debe llamarse antes de usar cualquiera de las claves.
     *
     * @param plugin Fachada del plugin (provee el namespace base).
     */
    public static void init(@NotNull Plugin plugin) {
        // Stored data is found only by the exact key, so renaming these strings leaves values
        // written under the old names unreadable.
        ELEVATOR = new NamespacedKey(plugin, "elevator");
        TIER     = new NamespacedKey(plugin, "tier");
        PEARL    = new NamespacedKey(plugin, "pearl");
    }

    /** Clave {@code elevator} para marcar ítems de elevador. */
    @NotNull public static NamespacedKey elevator() { return ELEVATOR; }

    /** Clave {@code tier} para el tier del elevador. */
    @NotNull public static NamespacedKey tier()     { return TIER; }

    /** Clave {@code pearl} para marcar Ender Pearls. */
    @NotNull public static NamespacedKey pearl()    { return PEARL; }
}
