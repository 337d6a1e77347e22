// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet {
	public int a;
	public double b, c, d;

	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		a = entity.getId();
		b = entity.locX;
		c = entity.locY;
		d = entity.locZ;
	}
}
