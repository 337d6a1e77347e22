// Stand-in for the Bukkit API's Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static Server server;

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players.values());
	}

	public static Player getPlayerExact(String name) {
		return server.players.get(name);
	}

	/**
	 * Exact, case-sensitive lookup here, unlike Bukkit, whose getPlayer also matches a name prefix
	 * ignoring case.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(server.worlds.values());
	}

	public static Entity getEntity(UUID id) {
		for (World world : getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (entity.getUniqueId().equals(id)) {
					return entity;
				}
			}
		}
		return null;
	}
}
