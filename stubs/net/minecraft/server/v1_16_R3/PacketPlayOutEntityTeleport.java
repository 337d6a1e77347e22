// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PacketPlayOutEntityTeleport
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityTeleport implements Packet {
	public int a;
	public double b, c, d;
	/**
	 * This packet carries no on-ground flag, unlike the server's teleport packet, which sends one.
	 */
	public byte e, f;

	public PacketPlayOutEntityTeleport(Entity entity) {
		a = entity.getId();
		b = entity.locX;
		c = entity.locY;
		d = entity.locZ;
		e = (byte) (entity.yaw * 256 / 360);
		f = (byte) (entity.pitch * 256 / 360);
	}
}
