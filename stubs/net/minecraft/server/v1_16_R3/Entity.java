// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.Entity
package net.minecraft.server.v1_16_R3;

import java.util.UUID;

public class Entity {
	private static int count;
	private int id = ++count;
	protected UUID uuid = UUID.randomUUID();
	protected DataWatcher watcher = new DataWatcher();
	public double locX, locY, locZ;
	public float yaw, pitch;

	public int getId() {
		return id;
	}

	public DataWatcher getDataWatcher() {
		return watcher;
	}

	public UUID getUniqueID() {
		return uuid;
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public void setInvisible(boolean invisible) {
		// Overwrites all flags, unlike the server, which sets just the invisible bit.
		watcher.values.put(0, (byte) (invisible ? 0x20 : 0));
	}
}
