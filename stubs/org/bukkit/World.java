// Stand-in for the Bukkit API's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class World {
	private final String name;
	public final List<Entity> entities = new ArrayList<>();
	private final net.minecraft.server.v1_16_R3.World handle = new net.minecraft.server.v1_16_R3.World();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public net.minecraft.server.v1_16_R3.World getHandle() {
		return handle;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players;
	}

	/**
	 * Tests only each entity's position against the half-extents, whereas Bukkit tests each
	 * entity's bounding box against the box.
	 */
	public List<Entity> getNearbyEntities(Location center, double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity entity : entities) {
			Location at = entity.getLocation();
			if (Math.abs(at.getX() - center.getX()) <= x && Math.abs(at.getY() - center.getY()) <= y && Math.abs(at.getZ() - center.getZ()) <= z) {
				near.add(entity);
			}
		}
		return near;
	}

	public void tick() {
		for (Entity entity : getEntities()) {
			entity.ticksLived++;
			entity.fireTicks = Math.max(0, entity.fireTicks - 1);
			if (entity instanceof Item) {
				((Item) entity).pickupDelay--;
				net.minecraft.server.v1_16_R3.Entity handle = entity.getHandle();
				handle.locY = Math.max(64, handle.locY - 0.25);
			}
		}
	}
}
