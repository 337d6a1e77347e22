// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntity
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSpawnEntity implements Packet {
	public int a;
	public double b, c, d;

	public PacketPlayOutSpawnEntity(Entity entity) {
		a = entity.getId();
		b = entity.locX;
		c = entity.locY;
		d = entity.locZ;
	}
}
