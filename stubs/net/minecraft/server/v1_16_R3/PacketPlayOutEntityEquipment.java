// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment
package net.minecraft.server.v1_16_R3;

import java.util.List;

public class PacketPlayOutEntityEquipment implements Packet {
	public int a;
	public List<?> b;

	public PacketPlayOutEntityEquipment(int id, List<?> equipment) {
		a = id;
		b = equipment;
	}
}
