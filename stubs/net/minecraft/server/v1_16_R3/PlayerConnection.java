// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.PlayerConnection
package net.minecraft.server.v1_16_R3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerConnection {
	public final List<Packet> sent = new ArrayList<>();
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	/**
	 * Records the packet and prints its public fields instead of sending it over the network.
	 */
	public void sendPacket(Packet packet) throws IllegalAccessException {
		sent.add(packet);
		StringBuilder line = new StringBuilder(name + " <- " + packet.getClass().getSimpleName());
		for (Field field : packet.getClass().getFields()) {
			Object value = field.get(packet);
			line.append(' ').append(field.getName()).append('=').append(value instanceof int[] ? Arrays.toString((int[]) value) : value);
		}
		System.out.println(line);
	}
}
