// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.DataWatcherRegistry
package net.minecraft.server.v1_16_R3;

public class DataWatcherRegistry {
	public static final DataWatcherSerializer a = new DataWatcherSerializer() {
	};
}
