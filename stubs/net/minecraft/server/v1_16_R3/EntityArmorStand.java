// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.EntityArmorStand
package net.minecraft.server.v1_16_R3;

public class EntityArmorStand extends EntityLiving {

	public EntityArmorStand(World world, double x, double y, double z) {
		setLocation(x, y, z, 0, 0);
	}

	public void setMarker(boolean marker) {
		// Overwrites all flags; the server sets only this bit.
		watcher.values.put(14, (byte) (marker ? 0x10 : 0));
	}

	public void setLeftArmPose(Vector3f pose) {
		watcher.values.put(17, pose);
	}

	public void setRightArmPose(Vector3f pose) {
		watcher.values.put(18, pose);
	}
}
