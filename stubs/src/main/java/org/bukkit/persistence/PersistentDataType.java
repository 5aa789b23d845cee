// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.persistence;

import org.jetbrains.annotations.NotNull;

/**
 * The type of a stored value: P as stored, C as handed to the plug-in.
 */
public interface PersistentDataType<P, C> {

    PersistentDataType<Byte, Boolean> BOOLEAN = () -> Boolean.class;
    PersistentDataType<String, String> STRING = () -> String.class;

    @NotNull
    Class<C> getComplexType();
}
