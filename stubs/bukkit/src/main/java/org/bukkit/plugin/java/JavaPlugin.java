// Stand-in for the Bukkit API (see README): the plug-in base class that the stand-in server loads.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Logger logger = Logger.getAnonymousLogger();
    private Server server;
    private File dataFolder;
    private URLClassLoader loader;
    private FileConfiguration config;

    /** Called by the stand-in server before onEnable. */
    public final void init(Server server, final String name, File dataFolder, URLClassLoader loader,
            Iterable<String> commandNames, final PrintStream out) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
        for (String command : commandNames) commands.put(command, new Command(command, this));
        logger.setUseParentHandlers(false);
        logger.addHandler(new StreamHandler() {
            public void publish(LogRecord record) {
                out.println(record.getLevel() + " [" + name + "] " + record.getMessage());
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public InputStream getResource(String name) {
        URL url = loader.findResource(name);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Reads only the data folder's file, while Bukkit also sets the jar's config.yml as
        // defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    /** Copies the jar's config.yml to the data folder unless one is there already. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        if (!file.exists()) {
            // If the jar has no config.yml, this throws NullPointerException, where Bukkit throws
            // IllegalArgumentException.
            try (InputStream in = getResource("config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
