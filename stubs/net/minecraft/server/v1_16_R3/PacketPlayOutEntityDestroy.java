// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityDestroy implements Packet {
	public int[] a;

	public PacketPlayOutEntityDestroy(int... ids) {
		a = ids;
	}
}
