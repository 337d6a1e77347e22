// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutSpawnEntityLiving extends PacketPlayOutSpawnEntity {

	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		super(entity);
	}
}
