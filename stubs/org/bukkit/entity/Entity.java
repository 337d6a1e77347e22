// Stand-in for the Bukkit API's Entity.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final net.minecraft.server.v1_16_R3.Entity handle;
	private World world;
	public int ticksLived, fireTicks;
	private final Set<String> tags = new HashSet<>();

	public Entity(Location location, net.minecraft.server.v1_16_R3.Entity handle) {
		this.handle = handle;
		teleport(location);
	}

	public net.minecraft.server.v1_16_R3.Entity getHandle() {
		return handle;
	}

	public void teleport(Location to) {
		if (world != to.getWorld()) {
			remove();
			world = to.getWorld();
			world.entities.add(this);
		}
		handle.setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
	}

	public Location getLocation() {
		return new Location(world, handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch);
	}

	public World getWorld() {
		return world;
	}

	public int getEntityId() {
		return handle.getId();
	}

	public UUID getUniqueId() {
		return handle.getUniqueID();
	}

	/**
	 * Any height at or below 64 counts as ground here, not a collision check as on the server.
	 */
	public boolean isOnGround() {
		return handle.locY <= 64;
	}

	public int getTicksLived() {
		return ticksLived;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	/**
	 * Always false in this stub.
	 */
	public boolean isInvulnerable() {
		return false;
	}

	public boolean isDead() {
		return world == null || !world.entities.contains(this);
	}

	public void remove() {
		if (world != null) {
			world.entities.remove(this);
		}
	}

	public Set<String> getScoreboardTags() {
		return tags;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = world.getNearbyEntities(getLocation(), x, y, z);
		near.remove(this);
		return near;
	}
}
