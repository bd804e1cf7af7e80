// Stand-in for the Bukkit API: a plug-in's main class, and the loader that finds it through plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import org.bukkit.Server;

public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    /** Copies the bundled config.yml into the data folder, unless a config.yml is there already. */
    public void saveDefaultConfig() {
        File config = new File(dataFolder, "config.yml");
        if (config.exists()) {
            return;
        }
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (bundled == null) {
                throw new IllegalArgumentException("No config.yml is bundled with " + dataFolder.getName());
            }
            dataFolder.mkdirs();
            Files.copy(bundled, config.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + config, e);
        }
    }

    /**
     * Loads a plug-in jar (or classes folder) in a class loader of its own: reads name and main
     * from its plugin.yml, creates the main class and gives it the data folder pluginsFolder/name.
     */
    public static JavaPlugin load(File jar, Server server, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) {
            throw new IllegalArgumentException(jar + " holds no plugin.yml");
        }
        Properties yml = new Properties();
        try (InputStream in = description.openStream()) {
            yml.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.dataFolder = new File(pluginsFolder, yml.getProperty("name"));
        return plugin;
    }
}
