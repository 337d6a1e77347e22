// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.DataWatcherObject
package net.minecraft.server.v1_16_R3;

public class DataWatcherObject {
	public final int a;

	public DataWatcherObject(int index, DataWatcherSerializer serializer) {
		a = index;
	}
}
