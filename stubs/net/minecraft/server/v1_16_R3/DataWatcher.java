// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.DataWatcher
package net.minecraft.server.v1_16_R3;

import java.util.Map;
import java.util.TreeMap;

public class DataWatcher {
	public final Map<Integer, Object> values = new TreeMap<>();

	public void set(DataWatcherObject object, Object value) {
		values.put(object.a, value);
	}
}
