// Stand-in for the Bukkit API's Location.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	/**
	 * Ignores the worlds here, unlike Bukkit, which throws IllegalArgumentException when the two
	 * locations are in different worlds.
	 */
	public double distance(Location other) {
		return toVector().subtract(other.toVector()).length();
	}

	public Location subtract(Location other) {
		x -= other.x;
		y -= other.y;
		z -= other.z;
		return this;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	public Vector getDirection() {
		double yawr = Math.toRadians(yaw), pitchr = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawr) * Math.cos(pitchr), -Math.sin(pitchr), Math.cos(yawr) * Math.cos(pitchr));
	}

	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}
}
