// Stand-in for the Bukkit API's Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A class with public state here, whereas Bukkit's Server is an interface.
 */
public class Server {
	public String version = "git-Stand-in (MC: 1.16.5)";
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, World> worlds = new LinkedHashMap<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long currentTick;
	private final PluginManager pluginManager = new PluginManager();

	public String getVersion() {
		return version;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public void tick() {
		currentTick++;
		for (World world : worlds.values()) {
			world.tick();
		}
		for (int i = 0; i < tasks.size(); i++) {
			BukkitRunnable task = tasks.get(i);
			if (!task.cancelled && task.next <= currentTick) {
				task.run();
				task.next += task.period;
				task.cancelled |= task.period <= 0;
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
