// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata
package net.minecraft.server.v1_16_R3;

import java.util.Map;
import java.util.TreeMap;

public class PacketPlayOutEntityMetadata implements Packet {
	public int a;
	public Map<Integer, Object> b;

	public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
		a = id;
		// Ignores all; always copies every value.
		b = new TreeMap<>(watcher.values);
	}
}
