// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A configuration read from and written to YAML with SnakeYAML.
 */
public class YamlConfiguration implements ConfigurationSection {

    private final Map<String, Object> values;

    public YamlConfiguration() {
        this(new LinkedHashMap<>());
    }

    private YamlConfiguration(@NotNull Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Reads a file; a missing or broken file gives an empty configuration, and a broken one is
     * logged.
     */
    @NotNull
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(@NotNull File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            if (new Yaml().load(reader) instanceof Map<?, ?> root) {
                return new YamlConfiguration((Map<String, Object>) root);
            }
        } catch (IOException | YAMLException e) {
            Logger.getLogger("Bukkit").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return new YamlConfiguration();
    }

    /** Writes this configuration to the file in block style. */
    public void save(@NotNull File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }

    /** @return the value at the path, or null */
    @Nullable
    public Object get(@NotNull String path) {
        Object current = values;
        for (String key : path.split("\\.")) {
            if (!(current instanceof Map<?, ?> map)) {
                return null;
            }
            current = map.get(key);
        }
        return current;
    }

    /** Sets the value at the path, making the sections on the way; null removes it. */
    @SuppressWarnings("unchecked")
    public void set(@NotNull String path, @Nullable Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    @Override
    @NotNull
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(@NotNull String path) {
        return get(path) instanceof Map<?, ?> map ? new YamlConfiguration((Map<String, Object>) map) : null;
    }

    @Override
    @Nullable
    public String getString(@NotNull String path, @Nullable String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    @Override
    public int getInt(@NotNull String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    /** @return the number, or 0 when there is none */
    public long getLong(@NotNull String path) {
        return get(path) instanceof Number number ? number.longValue() : 0;
    }

    /** @return the number, or 0 when there is none */
    public double getDouble(@NotNull String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    /** @return the value, or false when there is none */
    public boolean getBoolean(@NotNull String path) {
        return get(path) instanceof Boolean value && value;
    }

    /** @return the list as text, or an empty list when there is none */
    @NotNull
    public List<String> getStringList(@NotNull String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
