// Stand-in for a Minecraft server and org.bukkit's Server: loads plug-in jars, holds players, listeners and tasks, runs the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final PrintStream out;
	public final World world = new World("world");
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final List<Listener> listeners = new ArrayList<Listener>();
	public final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	public long ticks;
	final CommandSender console = new CommandSender();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Server(PrintStream out) {
		this.out = out;
		console.op = true;
		Bukkit.server = this;
	}

	public void load(File jar) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(jar);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		// A new manager on each call in this stub, where Bukkit's server keeps a single plugin
		// manager.
		return new PluginManager();
	}

	/**
	 * The owner is ignored in this stub, while Bukkit makes it the inventory's holder.
	 */
	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public void tick() {
		ticks++;
		for (Map.Entry<Runnable, Long> task : new ArrayList<Map.Entry<Runnable, Long>>(tasks.entrySet())) {
			if (task.getValue() <= ticks) {
				tasks.remove(task.getKey());
				task.getKey().run();
			}
		}
	}

	void fire(Object event) {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in listener registration order with priority ignored, whereas
				// Bukkit orders handlers by their event priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace(out);
					}
				}
			}
		}
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], new Location(world, 0, 64, 0));
			players.put(player.getName(), player);
			fire(new PlayerJoinEvent(player));
			return;
		}
		if (words[0].equals("op")) {
			players.get(words[1]).op = true;
			return;
		}
		Player player = players.get(words[0]);
		if (words[0].equals("console") && words.length > 1 && words[1].startsWith("/")) {
			command(console, words);
		} else if (player == null || words.length < 2) {
			out.println("Unknown line: " + line);
		} else if (words[1].startsWith("/")) {
			command(player, words);
		} else if (words[1].equals("click") && player.open != null) {
			fire(new InventoryClickEvent(player, player.open, player.open.slots[Integer.parseInt(words[2])]));
		} else if (words[1].equals("shift") && player.open != null) {
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent click = new InventoryClickEvent(player, player.open, player.inventory.slots[slot]);
			fire(click);
			if (!click.cancelled && click.getCurrentItem() != null) {
				player.open.addItem(click.getCurrentItem());
				player.inventory.slots[slot] = null;
			}
		} else if (words[1].equals("move")) {
			player.location = new Location(player.location.getWorld(), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			fire(new PlayerMoveEvent(player));
		} else if (words[1].equals("give")) {
			player.inventory.addItem(new ItemStack(Material.valueOf(words[2])));
		} else if (words[1].equals("hurt")) {
			player.health = Math.max(1, player.health - Integer.parseInt(words[2]));
			player.food = Math.max(0, player.food - Integer.parseInt(words[2]));
		} else if (words[1].equals("look")) {
			out.println(player.getName() + ": " + player.gameMode + ", health " + player.health + ", food " + player.food
					+ ", flight " + (player.allowFlight ? "allowed" : "not allowed") + (player.flying ? ", flying" : "")
					+ ", at " + player.location);
			out.println("  menu: " + (player.open == null ? "none" : player.open.getName() + player.open));
			out.println("  inventory:" + player.inventory);
		} else {
			out.println("Unknown line: " + line);
		}
	}

	private void command(CommandSender sender, String[] words) {
		String typed = words[1].substring(1);
		String label = typed.substring(typed.indexOf(':') + 1);
		String owner = typed.contains(":") ? typed.substring(0, typed.indexOf(':')) : null;
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(label);
			if (command != null && (owner == null || owner.equalsIgnoreCase(plugin.getName()))) {
				command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
				return;
			}
		}
		out.println("Unknown command: " + words[1]);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		for (String jar : args) {
			server.load(new File(jar));
		}
		ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		thread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String typed = line;
			try {
				thread.submit(() -> server.console(typed)).get();
			} catch (ExecutionException e) {
				e.getCause().printStackTrace(server.out);
			}
		}
		thread.submit(server::stop).get();
		System.exit(0);
	}
}
