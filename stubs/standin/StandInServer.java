// Stand-in of a Minecraft 1.7.10 server, not the real one: it loads the plugin that plugin.yml names as
// a server does, and lets a person play it from a text console, one action a line (see HELP).
// Every message a player, the console or everyone gets is printed with who got it. Left out of the jar.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    static final String HELP = "actions: join <name> <world> [op] | quit <name> | kick <name> | hit <attacker> <victim>"
            + " | shoot <shooter> <victim> | die <name> | cmd <name|console> <command> | tick <n> | stop";

    /** Every line printed, for tests to read. */
    public final List<String> log = new ArrayList<>();
    public final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> enabled = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<SimpleEntry<Long, Runnable>> tasks = new ArrayList<>();
    private long tick;

    /**
     * Starts on folder: with placeholderApi, a plugin named PlaceholderAPI is enabled first; then the
     * plugin of plugin.yml is created, given plugins/&lt;name&gt;/ as its data folder, and enabled.
     */
    public StandInServer(File folder, boolean placeholderApi) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        if (placeholderApi) {
            // The PlaceholderAPI here is a bare plugin with no code; it only makes
            // isPluginEnabled("PlaceholderAPI") true.
            enabled.put("PlaceholderAPI", new JavaPlugin() {});
        }
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
        // Only command names are registered; aliases listed in plugin.yml are ignored, unlike
        // Bukkit, which also resolves them.
        cmds.forEach((name, keys) -> commands.put(name, new PluginCommand(keys == null ? null : (String) keys.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
        enabled.put((String) yml.get("name"), plugin);
        print("Enabling " + yml.get("name"));
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            print("Error occurred while enabling " + yml.get("name") + ": " + e);
        }
    }

    void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    public Player join(String name, String world, boolean op) {
        Location location = new Location(() -> world);
        Player player = new Player() {
            public Location getLocation() {
                return location;
            }

            public UUID getUniqueId() {
                return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            }

            public void sendMessage(String message) {
                print("[" + name + "] " + message);
            }

            public String getName() {
                return name;
            }

            // Every permission follows op here, so a non-op player lacks even permissions whose
            // default is true, which Bukkit grants to all players.
            public boolean hasPermission(String permission) {
                return op;
            }
        };
        players.put(name.toLowerCase(), player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase());
    }

    /** A kicked player also quits. */
    public void kick(Player player) {
        callEvent(new PlayerKickEvent(player));
        quit(player);
    }

    public void hit(Player attacker, Player victim) {
        callEvent(new EntityDamageByEntityEvent(attacker, victim));
    }

    /** The victim is hit by an arrow that the shooter shot. */
    public void shoot(Player shooter, Player victim) {
        Projectile arrow = new Projectile() {
            public Location getLocation() {
                return shooter.getLocation();
            }

            // A new random UUID on each call, unlike a real entity, whose UUID stays the same for
            // its whole life.
            public UUID getUniqueId() {
                return UUID.randomUUID();
            }

            public Player getShooter() {
                return shooter;
            }
        };
        callEvent(new EntityDamageByEntityEvent(arrow, victim));
    }

    public void die(Player player) {
        callEvent(new PlayerDeathEvent(player));
    }

    /** Runs a command line such as "rranks set Bob 10" for the sender. */
    public void command(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Lets n ticks pass, running each task when it is due. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            tick++;
            List<SimpleEntry<Long, Runnable>> due = new ArrayList<>();
            tasks.removeIf(task -> task.getKey() <= tick && due.add(task));
            due.forEach(task -> task.getValue().run());
        }
    }

    public void stop() {
        new ArrayList<>(enabled.values()).forEach(this::disablePlugin);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new SimpleEntry<>(tick + delay, task));
        return new BukkitTask() {};
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException in this case; this throws
        // IllegalStateException.
        if (!enabled.containsValue(plugin)) {
            throw new IllegalStateException("Plugin attempted to register listener while not enabled");
        }
        // getMethods finds only public handlers, while Bukkit also registers non-public
        // @EventHandler methods declared in the listener class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new Object[] {plugin, listener, method});
            }
        }
        handlers.sort(Comparator.comparing(h -> ((Method) h[2]).getAnnotation(EventHandler.class).priority()));
    }

    /** Calls the handlers whose parameter takes the event, by priority; a handler's failure is printed. */
    @Override
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[2];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[1], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    print("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        // Unlike Bukkit, which cancels a disabled plugin's scheduled tasks, queued tasks stay here
        // and still run on later ticks.
        if (enabled.values().remove(plugin)) {
            handlers.removeIf(h -> h[0] == plugin);
            ((JavaPlugin) plugin).onDisable();
        }
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return enabled.containsKey(name);
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name match, ignoring case; Bukkit's getPlayer also returns an online
        // player whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        return players.size();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    private Player online(String name) {
        return Objects.requireNonNull(getPlayer(name), name + " is not online");
    }

    /** The console: args may hold --papi to start with PlaceholderAPI; the working folder is the server's. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), Arrays.asList(args).contains("--papi"));
        server.print(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                case "join": server.join(w[1], w[2].split("\\s+")[0], w[2].endsWith(" op")); break;
                case "quit": server.quit(server.online(w[1])); break;
                case "kick": server.kick(server.online(w[1])); break;
                case "hit": server.hit(server.online(w[1]), server.online(w[2])); break;
                case "shoot": server.shoot(server.online(w[1]), server.online(w[2])); break;
                case "die": server.die(server.online(w[1])); break;
                case "cmd": server.command(w[1].equals("console") ? server.console : server.online(w[1]), w[2]); break;
                case "tick": server.tick(Integer.parseInt(w[1])); break;
                case "stop": server.stop(); return;
                default: server.print(HELP);
                }
            } catch (RuntimeException e) {
                server.print("error: " + e);
            }
        }
        server.stop();
    }
}
