// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server: it loads the plug-in from plugin.yml, holds players and worlds, and carries
 * out console lines (see README.md). Its main is the README's start command.
 */
public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> System.out.println("[CONSOLE] " + message);
    private JavaPlugin plugin;

    public Server(File folder) {
        // Each new server replaces the one that Bukkit holds, so every test gets its own; the real
        // Bukkit.setServer throws once a server is already set.
        Bukkit.setServer(this);
        for (World.Environment environment : World.Environment.values()) {
            String name = worldName(environment);
            worlds.put(name, new World(name, environment, new File(folder, name)));
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server(new File("target/server"));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.line(line);
            }
        }
        server.disable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Null for a name that plugin.yml does not declare. */
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /** Makes a command for each one that plugin.yml declares, with its aliases, then enables its main class. */
    @SuppressWarnings("unchecked")
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, keys) -> {
            PluginCommand command = new PluginCommand();
            commands.put(name, command);
            for (Object alias : (List<Object>) keys.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString(), command);
            }
        });
        // The main class is built by reflection through its no-argument constructor and enabled
        // directly, with none of the plug-in loading that a real server does.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
        HandlerList.unregisterAll();
    }

    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> players.computeIfAbsent(words[1], Player::new).join();
                case "quit" -> online(words[1]).quit();
                case "op" -> online(words[1]).setOp(true);
                case "world" -> online(words[1]).setWorld(worlds.get(worldName(World.Environment.valueOf(words[2].toUpperCase(Locale.ROOT)))));
                case "ping" -> online(words[1]).setPing(Integer.parseInt(words[2]));
                case "stat" -> online(words[1]).setStatistic(Statistic.valueOf(words[2]), Integer.parseInt(words[3]));
                case "click" -> click(online(words[1]), Integer.parseInt(words[2]), ClickType.valueOf(words[3]));
                default -> {
                    if (words[0].startsWith("/")) {
                        dispatch(console, words, 0);
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        dispatch(online(words[0]), words, 1);
                    } else {
                        throw new IllegalArgumentException("unknown line");
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("error in \"" + line + "\": " + e);
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command /" + label);
            return;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    private void click(Player player, int slot, ClickType click) {
        if (player.getOpenInventory() == null) {
            throw new IllegalStateException(player.getName() + " has no window open");
        }
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), player, slot, click);
        pluginManager.callEvent(event);
        player.print("click on slot " + slot + (event.isCancelled() ? " cancelled" : " not cancelled"));
    }

    private Player online(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static String worldName(World.Environment environment) {
        return environment == World.Environment.NORMAL ? "world" : "world_" + environment.name().toLowerCase(Locale.ROOT);
    }
}
