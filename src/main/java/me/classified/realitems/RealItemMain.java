/*
 * Starts the plugin on a Bukkit server. onEnable turns the server's version text into the integer
 * ver, locates server classes through Packets, resolves reflective names in Methods and
 * MyConstructors, and registers ItemManager. It then makes sure the config holds its keys. The
 * public static fields are shared settings that reloadConfigurations refreshes from the YAML file,
 * both on enable and on the itemsreload command.
 */
package me.classified.realitems;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.classified.disguise.Item3D;
import me.classified.realitems.packets.Methods;
import me.classified.realitems.packets.MyConstructors;
import me.classified.realitems.packets.Packets;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class RealItemMain extends JavaPlugin implements Listener {

	public static File configFile = new File("plugins/3DItems/config.yml");

	public static FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

	public static RealItemMain plugin;

	public static boolean useSmoothLanding = true;

	public static boolean isEnabled = true;
	public static int maxvisible = 20;

	public static boolean useBypass = false;
	public static boolean useglow = false;
	public static boolean manualpick = false;

	public static boolean iv = false;

	public static List<String> disabledworlds = new ArrayList<>();

	/**
	 * Version packed as digits, so 1.16.5 becomes 1165 and 1.17 becomes 1170; setMarker compares
	 * it against 1170.
	 */
	public static int ver;

	public void onEnable() {
		plugin = this;
		String v = Bukkit.getServer().getVersion();

		// Takes the third space-separated token and drops ')', so a version string ending in '(MC:
		// 1.16.5)' gives '1.16.5'.
		String s = v.split(" ")[2].replace(")", "");

		String[] vals = s.split("\\.");

		ver = Integer.parseInt(vals[0] + vals[1]);

		// A two-part version is padded with 0, so 1.17 gives 1170 rather than 117 and stays
		// comparable with three-part values.
		if (vals.length == 3) {
			ver = Integer.parseInt(vals[0] + vals[1] + vals[2]);
		} else {
			ver = Integer.parseInt(vals[0] + vals[1] + "0");
		}

		boolean foundclasses = Packets.findClassLocations(this);

		// Without the class locations every reflective lookup below would fail, so enabling stops
		// here and nothing else is set up.
		if (!foundclasses) {
			Bukkit.getLogger().info(ChatColor.RED + "[3DItems] Failed to load properly! Fail-safe protocol");
			return;
		}

		// Methods.initializeFields looks members up on the classes Packets located, so it must
		// come after findClassLocations.
		Methods.initializeFields();
		MyConstructors.initalizeConstructors();

		new ItemManager(this);
		if (!configFile.exists()) {
			saveDefaultConfig();
		} else {
			// An existing file gains any missing key with its default, and it is written only when
			// at least one key was added.
			boolean save = false;
			if (!config.contains("enabled")) {
				config.set("enabled", true);
				save = true;
			}

			if (!config.contains("max-visible-items")) {
				config.set("max-visible-items", 20);
				save = true;
			}

			if (!config.contains("luminescent-items")) {
				config.set("luminescent-items", false);
				save = true;
			}
			if (!config.contains("use-manual-pickup")) {
				config.set("use-manual-pickup", false);
				save = true;
			}

			if (save) {
				try {
					config.save(configFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Runs after any save, so the static settings reflect the defaults just written.
		reloadConfigurations();

		if (Bukkit.getPluginManager().getPlugin("InteractionVisualizer") != null) {
			iv = true;
		}

		Item3D.TimeClearDisplays();
	}

	public void onDisable() {
		Item3D.clearAllSmoothDisplayers();
		Item3D.clearDisplaysFromAllTeams();
	}

	/**
	 * Absent keys read as false or 0 through getBoolean and getInt, except use-bypass-permission,
	 * which keeps its previous value when missing.
	 */
	public void reloadConfigurations() {
		config = YamlConfiguration.loadConfiguration(configFile);
		useSmoothLanding = config.getBoolean("use-smooth-landing");
		disabledworlds.clear();
		disabledworlds.addAll(config.getStringList("disabled-worlds"));
		isEnabled = config.getBoolean("enabled");
		useglow = config.getBoolean("luminescent-items");
		maxvisible = config.getInt("max-visible-items");
		manualpick = config.getBoolean("use-manual-pickup");
		// Clears the tracked displays and ItemManager's falling and witness collections so none
		// outlive the old settings.
		Item3D.clearAllSmoothDisplayers();
		ItemManager.falling.clear();
		ItemManager.witness.clear();
		if (config.contains("use-bypass-permission")) {
			useBypass = config.getBoolean("use-bypass-permission");
		}
		if (!isEnabled) {
			Item3D.revertAllItems();
		}
		ItemManager.witness.clear();
		if (!config.getBoolean("enabled")) {
			Item3D.revertAllItems();
		}
	}

	public static void setMarker(Object entity) {
		try {
			Object datawatcher = Methods.getDataWatcher(entity);

			// Before 1.17.0 the entity's own setInvisible and setMarker are called by name; later
			// versions write a byte into data watcher slot 15 instead.
			if (ver < 1170) {

				entity.getClass().getMethod("setInvisible", boolean.class).invoke(entity, true);
				entity.getClass().getMethod("setMarker", boolean.class).invoke(entity, true);
			} else {
				datawatcher.getClass()
						.getMethod(Methods.setdatawatchermethod,
								Packets.getNMSClass("DataWatcherObject"), Object.class)
						.invoke(datawatcher,
								MyConstructors.watcherobjectconstruct.newInstance(15,
										Packets.getNMSClass("DataWatcherRegistry")
												.getField("a").get(Packets.getNMSClass("DataWatcherRegistry"))),
								(byte) 16);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("itemsreload")) {
			if (sender.hasPermission("3ditems.command.reload")) {

				if (configFile.exists()) {
					reloadConfigurations();
					sender.sendMessage(ChatColor.GREEN + "Config reloaded");
				} else {
					sender.sendMessage(ChatColor.RED + "Error, config does not exist!");

				}
			} else {
				sender.sendMessage(ChatColor.RED + "No permission");
			}
			return true;
		}
		return false;
	}

}
