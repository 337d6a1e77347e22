// Stand-in for the Minecraft server: loads the plug-in from plugin.yml, enables it, and plays the events that console commands name.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer extends Server {
	public JavaPlugin plugin;
	private Map<String, ?> commands;
	public final CommandSender console = new CommandSender() {
		public String getName() {
			return "console";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println("console is told: " + message);
		}
	};

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!line.trim().isEmpty() && !server.run(line.trim())) {
					break;
				}
			} catch (Exception e) {
				System.out.println("Error in '" + line + "': " + e);
			}
		}
		server.stop();
	}

	public void start() throws Exception {
		Bukkit.server = this;
		URL yml = getClass().getClassLoader().getResource("plugin.yml");
		Map<String, Object> description;
		try (InputStream in = yml.openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, ?>) description.get("commands");
		String root = yml.toString().substring(0, yml.toString().length() - "plugin.yml".length());
		// the plug-in gets a class loader of its own, as on a server; the server's classes come from the parent
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(root)}, getClass().getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> found = findLoadedClass(name);
					if (found == null && !name.matches("(org\\.bukkit|net\\.minecraft|com\\.mojang|java)\\..*")) {
						try {
							found = findClass(name);
						} catch (ClassNotFoundException e) {
						}
					}
					return found != null ? found : super.loadClass(name, resolve);
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.name = (String) description.get("name");
		getPluginManager().plugins.put(plugin.name, plugin);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public boolean call(Event event) throws ReflectiveOperationException {
		return getPluginManager().callEvent(event);
	}

	public Item item(String id) {
		for (org.bukkit.World world : worlds.values()) {
			for (org.bukkit.entity.Entity entity : world.getEntities()) {
				if (entity instanceof Item && entity.getEntityId() == Integer.parseInt(id)) {
					return (Item) entity;
				}
			}
		}
		throw new IllegalArgumentException("no item " + id);
	}

	private static double number(String[] args, int index, double otherwise) {
		return args.length > index ? Double.parseDouble(args[index]) : otherwise;
	}

	public boolean run(String line) throws ReflectiveOperationException {
		String[] args = line.split(" +");
		Player player = args.length > 1 ? players.get(args[1]) : null;
		Item item;
		switch (args[0]) {
		case "join":
			player = new Player(args[1], new Location(world(args.length > 2 ? args[2] : "world"), 0, 64, 0));
			players.put(args[1], player);
			call(new PlayerJoinEvent(player));
			break;
		case "quit":
			call(new PlayerQuitEvent(player));
			players.remove(args[1]);
			player.remove();
			break;
		case "perm":
			player.permissions.add(args[2]);
			break;
		case "move":
			player.teleport(new Location(player.getWorld(), number(args, 2, 0), number(args, 3, 0), number(args, 4, 0), (float) number(args, 5, 0), (float) number(args, 6, 0)));
			break;
		case "tp":
			Location to = new Location(world(args.length > 5 ? args[5] : player.getWorld().getName()), number(args, 2, 0), number(args, 3, 0), number(args, 4, 0));
			if (!call(new PlayerTeleportEvent(player, player.getLocation(), to))) {
				// Moves the player to the location built here; in Bukkit, listeners can change the
				// event's destination first.
				player.teleport(to);
			}
			break;
		case "gamemode":
			GameMode mode = GameMode.valueOf(args[2].toUpperCase());
			if (!call(new PlayerGameModeChangeEvent(player, mode))) {
				player.gameMode = mode;
			}
			break;
		case "respawn":
			Location spawn = new Location(player.getWorld(), 0, 64, 0);
			call(new PlayerRespawnEvent(player, spawn));
			// The respawn location is not read back from the event, as Bukkit does after listeners
			// run.
			player.teleport(spawn);
			break;
		case "drop":
			UUID thrower = args.length > 6 ? players.get(args[6]).getUniqueId() : null;
			item = new Item(new Location(world(args.length > 5 ? args[5] : "world"), number(args, 2, 0), number(args, 3, 0), number(args, 4, 0)), new ItemStack(Material.valueOf(args[1].toUpperCase()), 1), thrower);
			System.out.println("item " + item.getEntityId());
			if (call(new ItemSpawnEvent(item))) {
				item.remove();
			}
			break;
		case "click":
			call(new PlayerInteractEvent(player, args[2].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR));
			break;
		case "pickup":
			item = item(args[2]);
			if (!call(new EntityPickupItemEvent(player, item))) {
				player.getInventory().addItem(item.getItemStack());
				item.remove();
			}
			break;
		case "hopper":
			item = item(args[1]);
			if (!call(new InventoryPickupItemEvent(item))) {
				item.remove();
			}
			break;
		case "merge":
			item = item(args[1]);
			Item target = item(args[2]);
			if (!call(new ItemMergeEvent(item, target))) {
				target.getItemStack().setAmount(target.getItemStack().getAmount() + item.getItemStack().getAmount());
				item.remove();
			}
			break;
		case "burn":
			item = item(args[1]);
			item.fireTicks = 100;
			if (!call(new EntityDamageEvent(item))) {
				item.remove();
			}
			break;
		case "kill":
			item(args[1]).remove();
			break;
		case "tick":
			for (int i = (int) number(args, 1, 1); i > 0; i--) {
				tick();
			}
			break;
		case "cmd":
			CommandSender sender = args[1].equals("console") ? console : player;
			// Permission entries in plugin.yml are not checked before dispatch, unlike Bukkit.
			if (commands.containsKey(args[2])) {
				// The boolean result is ignored; Bukkit sends the command's usage text when
				// onCommand returns false.
				plugin.onCommand(sender, new Command(args[2]), args[2], Arrays.copyOfRange(args, 3, args.length));
			} else {
				sender.sendMessage("Unknown command " + args[2]);
			}
			break;
		case "stop":
			return false;
		default:
			System.out.println("Unknown console command " + args[0]);
		}
		return true;
	}
}
