// Stand-in for the Bukkit API: a small server that loads plug-in jars and turns typed lines into events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    /** Experience a death drops before the handlers change it. */
    private static final int DROPPED_EXP = 10;

    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final File pluginsFolder;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces the one Bukkit hands out without complaint; Bukkit.setServer
        // instead refuses to set a second server.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Loads and enables the plug-in in the jar, with its data folder under the plugins folder. */
    public void load(File jar) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(jar, this, pluginsFolder);
        plugins.add(plugin);
        // The plug-in is enabled as soon as it loads, while a real server loads every plug-in
        // before enabling any.
        plugin.onEnable();
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
    }

    /** Fires the event that one typed line names, then prints what it ended with and the player's state. */
    void run(String[] words) throws Exception {
        Player player = words[0].matches("join|damage|kill") ? players.get(words[1]) : player(words[1]);
        Event event = null;
        switch (words[0]) {
        case "join":
            // Permissions are just the words after the name, with none of the defaults or operator
            // rights that Bukkit would add.
            player = new Player(words[1], new HashSet<String>(Arrays.asList(words).subList(2, words.length)));
            players.put(words[1], player);
            event = new PlayerJoinEvent(player, words[1] + " joined the game");
            break;
        case "quit":
            players.remove(words[1]);
            event = new PlayerQuitEvent(player, words[1] + " left the game");
            break;
        case "respawn":
            event = new PlayerRespawnEvent(player);
            break;
        case "mode":
            player.setGameMode(GameMode.valueOf(words[2]));
            break;
        case "drop":
            event = new PlayerDropItemEvent(player, new Item(player.getInventory().getItem(0)));
            break;
        case "pickup":
            event = new PlayerPickupItemEvent(player, new Item(new ItemStack(Material.valueOf(words[2]))));
            break;
        case "food":
            event = new FoodLevelChangeEvent(player, Integer.parseInt(words[2]));
            break;
        case "damage":
            Entity target = player != null ? player : mob(words[1]);
            event = new EntityDamageEvent(target, EntityDamageEvent.DamageCause.valueOf(words[2]));
            break;
        case "die":
            List<ItemStack> drops = new ArrayList<ItemStack>();
            for (ItemStack item : player.getInventory().getContents()) {
                if (item != null) {
                    drops.add(item);
                }
            }
            event = new PlayerDeathEvent(player, drops, DROPPED_EXP, words[1] + " died");
            break;
        case "kill":
            List<ItemStack> loot = new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.ARROW)));
            event = new EntityDeathEvent(mob(words[1]), loot, DROPPED_EXP);
            break;
        default:
            throw new IllegalArgumentException("unknown command " + words[0]);
        }
        if (event != null) {
            pluginManager.callEvent(event);
            console.sendMessage(event.toString());
        }
        if (player != null) {
            console.sendMessage(player.toString());
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private static Entity mob(String type) throws Exception {
        return Class.forName("org.bukkit.entity." + type).asSubclass(Entity.class).getDeclaredConstructor().newInstance();
    }

    /** Loads the plug-in jars named, then reads one command a line until stop or the end of input. */
    public static void main(String[] jars) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : jars) {
            server.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                try {
                    server.run(line.trim().split("\\s+"));
                } catch (Exception e) {
                    server.console.sendMessage(ChatColor.RED + "Cannot run '" + line.trim() + "': " + e);
                }
            }
        }
        server.stop();
    }
}
