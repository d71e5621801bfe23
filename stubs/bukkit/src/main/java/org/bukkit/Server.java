// Stand-in for the Bukkit API and a game server (see README): loads plug-in jars, reads console lines.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Here the server itself is the console sender; in Bukkit, Server is an interface and the console
 * is a separate ConsoleCommandSender.
 */
public class Server implements CommandSender {
    final PrintStream out;
    final Map<String, Player> players = new HashMap<String, Player>();
    private final File folder;
    private final List<World> worlds = new ArrayList<World>();
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Command> commands = new HashMap<String, Command>();

    /** A server whose plug-ins keep their data in folder/plugins and which prints everything to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        pluginManager = new PluginManager(out);
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) worlds.add(new World(name));
        // Each new server replaces the static one, whereas Bukkit's setServer refuses to set a
        // second server.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) return world;
        }
        return null;
    }

    /** The console: it is told what a command answers it, and holds every permission. */
    public void sendMessage(String message) {
        out.println(message);
    }

    public boolean hasPermission(String node) {
        return true;
    }

    /** Loads the plug-in in a jar or class folder by its plugin.yml, and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        // Only name, main and commands are read here; Bukkit also reads version, dependencies,
        // permissions and more.
        String name = (String) description.get("name");
        Map<String, Object> commandMap = (Map<String, Object>) description.get("commands");
        Set<String> commandNames = commandMap == null ? new HashSet<String>() : commandMap.keySet();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(this, name, new File(folder, "plugins" + File.separator + name), loader, commandNames, out);
        // Command aliases are not registered, unlike in Bukkit.
        for (String command : commandNames) commands.put(command.toLowerCase(), plugin.getCommand(command));
        plugins.add(plugin);
        try {
            plugin.onEnable();
            out.println("Enabled " + name);
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) plugin.onDisable();
    }

    /** Carries out one console line; false for stop. */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
            case "":
                break;
            case "stop":
                return false;
            case "join":
                players.put(words[1], new Player(words[1], world(words[2]), out));
                pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
                break;
            case "move":
                player(words[1]).world = world(words[2]);
                pluginManager.callEvent(new PlayerChangedWorldEvent(player(words[1])));
                break;
            case "perm":
                player(words[1]).permissions.put(words[2], Boolean.valueOf(words[3]));
                break;
            case "give":
                ItemStack[] contents = player(words[1]).getInventory().getContents();
                int slot = Arrays.asList(contents).indexOf(null);
                if (slot < 0) throw new IllegalArgumentException("Inventory full");
                contents[slot] = new ItemStack(material(words[2]), Integer.parseInt(words[3]));
                break;
            case "kill":
                kill(words[1]);
                break;
            case "place":
                cancellable(new BlockPlaceEvent(player(words[1]), new Block(material(words[2]))));
                break;
            case "bucket":
                cancellable(new PlayerBucketEmptyEvent(player(words[1]), material(words[2])));
                break;
            case "ignite":
                cancellable(new BlockIgniteEvent(words.length > 1 ? player(words[1]) : null));
                break;
            case "time":
                world(words[1]).time = Long.parseLong(words[2]) % 24000;
                break;
            case "tick":
                for (long i = Long.parseLong(words[1]); i > 0; i--) {
                    for (World world : worlds) world.time = (world.time + 1) % 24000;
                    scheduler.tick(out);
                }
                break;
            case "worlds":
                for (World world : worlds) out.println(world);
                break;
            case "as":
                command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                break;
            default:
                command(this, words);
            }
        } catch (IndexOutOfBoundsException e) {
            out.println("Missing argument: " + line);
        } catch (IllegalArgumentException e) {
            out.println(e.getMessage());
        }
        return true;
    }

    private void kill(String name) {
        ItemStack[] contents = player(name).getInventory().getContents();
        List<ItemStack> drops = new ArrayList<ItemStack>(Arrays.asList(contents));
        drops.removeAll(Collections.singleton(null));
        pluginManager.callEvent(new PlayerDeathEvent(player(name), drops));
        drops.removeAll(Collections.singleton(null));
        out.println(name + " died, drops: " + drops);
        Arrays.fill(contents, null);
    }

    private void cancellable(Event event) {
        pluginManager.callEvent(event);
        out.println(event.isCancelled() ? "cancelled" : "not cancelled");
    }

    private void command(CommandSender sender, String[] words) {
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            out.println("Unknown command");
            return;
        }
        try {
            // The result is ignored, so a false return prints no usage message, unlike Bukkit's
            // plug-in commands.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    private Player player(String name) {
        if (!players.containsKey(name)) throw new IllegalArgumentException("Unknown player " + name);
        return players.get(name);
    }

    private World world(String name) {
        if (getWorld(name) == null) throw new IllegalArgumentException("Unknown world " + name);
        return getWorld(name);
    }

    private static Material material(String name) {
        for (Material material : Material.values()) {
            if (material.name().equalsIgnoreCase(name)) return material;
        }
        throw new IllegalArgumentException("Unknown material " + name);
    }

    /** java -jar bukkit-stub.jar JAR...: loads the plug-in jars, then reads console lines until stop. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        for (String jar : args) {
            try {
                server.load(new File(jar));
            } catch (Exception e) {
                server.out.println("Cannot load " + jar + ": " + e);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && server.line(line)) {
        }
        server.stop();
    }
}
