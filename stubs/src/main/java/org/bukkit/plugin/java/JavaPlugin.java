// Stand-in for the Paper server: Paper 1.21 API, only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * The base of a plug-in's main class, as plugin.yml names it.
 */
public abstract class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private Logger logger;

    /**
     * Stand-in hook, called by the host before {@link #onEnable()}: the plug-in's name and its data
     * folder.
     */
    public final void init(@NotNull String name, @NotNull File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public File getDataFolder() {
        return dataFolder;
    }

    @NotNull
    public Logger getLogger() {
        return logger;
    }

    /**
     * Copies a resource of the plug-in's jar into its data folder, unless the file is there and
     * replace is false.
     */
    public void saveResource(@NotNull String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            logger.warning("Could not save " + out.getName() + " to " + out + " because it already exists.");
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }
}
