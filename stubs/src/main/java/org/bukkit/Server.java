// Stand-in for the Bukkit API and server: loads the plugin named in plugin.yml, then reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final List<Player> players = new CopyOnWriteArrayList<>();
    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    public final File dataFolder;
    public final JavaPlugin plugin;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> System.out.println(message);

    @SuppressWarnings("unchecked")
    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        dataFolder = new File(folder, "plugins/" + description.get("name"));
        dataFolder.getParentFile().mkdirs();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand(name));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.line(line.trim());
        }
        server.stop();
    }

    public void line(String line) {
        String[] words = line.split(" +");
        try {
            if (words[0].equals("join")) {
                players.add(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
            } else if (words[0].equals("click")) {
                click(words[1], Integer.parseInt(words[2]));
            } else if (words[0].equals("list")) {
                for (Player player : players) {
                    System.out.println(player.getName() + ": " + player.getPlayerListName());
                }
            } else if (words[0].endsWith(":")) {
                chat(getPlayer(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()).trim());
            } else if (!line.isEmpty()) {
                command(console, line);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            // No permission test or usage message runs here, and a false result is ignored; Bukkit
            // sends the usage from plugin.yml.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void chat(Player player, String message) {
        if (message.startsWith("/")) {
            command(player, message.substring(1));
        } else {
            // Handlers run on this thread and can change only the format, since the event has no
            // message or cancel flag; Bukkit's chat event has both.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
            pluginManager.callEvent(event);
            System.out.println(String.format(event.getFormat(), player.getName(), message));
        }
    }

    public InventoryClickEvent click(String name, int slot) {
        Player player = getPlayer(name);
        Inventory top = player.getOpenInventory();
        Inventory clicked = slot < top.getSize() ? top : player.getInventory();
        // No items move, so cancelling only sets the flag that the caller reads.
        InventoryClickEvent event = new InventoryClickEvent(player, clicked, clicked.getItem(clicked == top ? slot : slot - top.getSize()));
        pluginManager.callEvent(event);
        return event;
    }

    /**
     * Only a full name matches, ignoring case; Bukkit also accepts the closest name that starts
     * with it.
     */
    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void stop() {
        plugin.onDisable();
        timer.shutdownNow();
    }
}
