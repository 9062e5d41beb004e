// Stand-in for the Minecraft 1.12 server, written from this plugin's calls; not the real server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server, its plugin manager, scheduler and console: one flat world, one operator player
 * Steve at 0.5 64 0.5. Everything the player sees, and the log, is printed and kept in printed,
 * colour codes written back as '&'. It ticks only when told.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler {
	public final List<String> printed = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final List<Listener> listeners = new ArrayList<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	public final CraftWorld world = new CraftWorld(this);
	public final CraftPlayer player = new CraftPlayer(this, new Location(world, 0.5, 64, 0.5));
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final Logger logger = Logger.getAnonymousLogger();
	private long currentTick;
	private int taskCount;
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public CraftServer() {
		Bukkit.setServer(this);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[log] " + record.getLevel() + ": " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Starts the server with each plugin jar named, then carries out the lines typed until their end or stop. */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		for (String jar : args) {
			server.loadPlugin(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, CraftServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			System.out.println("> " + line);
			try {
				server.run(line);
			} catch (RuntimeException e) {
				server.print("[error] " + e);
			}
		}
	}

	/** Reads plugin.yml through loader, registers its commands, makes its main class and enables it. */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		Map<String, String> description = new HashMap<>();
		String section = "";
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().isEmpty()) continue;
				String[] pair = line.trim().split(":", 2);
				if (!line.startsWith(" ")) description.put(section = pair[0], pair[1].trim());
				else if (section.equals("commands") && !line.startsWith("   ")) commands.put(pair[0].toLowerCase(), new PluginCommand(pair[0]));
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main"), true, loader).newInstance();
		logger.info("Enabling " + description.get("name") + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	/** Carries out one console line; see the README for the lines. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "":
			break;
		case "op":
		case "deop":
			player.op = words[0].equals("op");
			break;
		case "perm":
			player.permissions.add(words[1]);
			break;
		case "sneak":
			player.sneaking = !player.sneaking;
			break;
		case "hold":
			player.inventory.setHeldItemSlot(Integer.parseInt(words[1]));
			break;
		case "use":
			ItemStack item = player.getItemInHand();
			callEvent(new PlayerInteractEvent(player, item.getType() == Material.AIR ? null : item, words.length > 1 ? block(words) : null));
			break;
		case "walk":
			PlayerMoveEvent move = callEvent(new PlayerMoveEvent(player, player.getLocation(),
					new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]))));
			if (!move.isCancelled()) player.location = move.getTo();
			break;
		case "set":
			block(words).setType(Material.valueOf(words[4]));
			break;
		case "break":
			Block block = block(words);
			if (!callEvent(new BlockBreakEvent(block, player)).isCancelled()) block.setType(Material.AIR);
			break;
		case "click":
			callEvent(new InventoryClickEvent(Objects.requireNonNull(player.view, "no inventory is open"), Integer.parseInt(words[1])));
			break;
		case "craft":
			craft(Arrays.copyOfRange(words, 1, 10));
			break;
		case "wait":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
			break;
		case "inv":
			printSlots("[inv] ", player.inventory, player.inventory.getHeldItemSlot());
			break;
		default:
			dispatch(line.startsWith("/") ? player : console, line.trim().substring(line.startsWith("/") ? 1 : 0));
		}
	}

	private Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	/** A command line, without its slash, sent to the executor of the command it names. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		// The executor's boolean result is dropped here, so a false return does nothing. Bukkit
		// sends the command's usage message in that case.
		if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Hands event to each registered @EventHandler method that takes its type. */
	public <T extends Event> T callEvent(T event) {
		// In this stub, handlers run in registration order with no regard for EventPriority or
		// ignoreCancelled, and the event is returned. Bukkit's callEvent orders handlers by
		// priority, skips cancelled events for ignoreCancelled handlers and returns void.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					logger.severe("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName() + ": " + e.getCause());
				}
			}
		}
		return event;
	}

	/** Crafts from a 3x3 grid given row by row; the result goes into the player's inventory. */
	private void craft(String[] grid) {
		Material[] materials = new Material[9];
		for (int i = 0; i < 9; i++) materials[i] = Material.valueOf(grid[i]);
		for (ShapedRecipe recipe : recipes) {
			if (recipe.matches(materials)) {
				print("[craft] " + recipe.getResult());
				player.inventory.addItem(recipe.getResult());
				return;
			}
		}
		print("[craft] no recipe matches");
	}

	public void tick() {
		currentTick++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= currentTick) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	public void print(String line) {
		line = line.replace(ChatColor.COLOR_CHAR, '&');
		printed.add(line);
		System.out.println(line);
	}

	/** Each filled slot of inventory, the marked one with a '*'. */
	public void printSlots(String prefix, Inventory inventory, int marked) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) print(prefix + (slot == marked ? "*" : "") + slot + ": " + inventory.getItem(slot));
		}
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public String getVersion() {
		return "stand-in (MC: 1.12.2)";
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped here, unlike Bukkit, where the inventory's getHolder returns it.
		return new CraftInventory(size, title);
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		// Only shaped recipes are accepted, since any other Recipe fails the cast, whereas
		// Bukkit's addRecipe takes every kind.
		return recipes.add((ShapedRecipe) recipe);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored here, and all handlers share one list.
		listeners.add(listener);
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Tasks are keyed by their Runnable, so scheduling the same instance twice keeps only the
		// later due tick, while Bukkit runs it twice.
		tasks.put(task, currentTick + delay);
		return ++taskCount;
	}
}
