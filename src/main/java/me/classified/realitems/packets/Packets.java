package me.classified.realitems.packets;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.classified.realitems.RealItemMain;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Finds the server classes by simple name and sends packets through the player's connection.
 */
public class Packets {

	/**
	 * From 1.17 on each class stands in its own package under net.minecraft; before that all stand
	 * in net.minecraft.server.<version>.
	 */
	private static final String[] locations = {
			"world.entity:Entity,EntityLiving,EnumItemSlot", "world.entity.decoration:EntityArmorStand",
			"world.level:World", "core:Vector3f", "server.network:PlayerConnection", "network.protocol:Packet",
			"network.syncher:DataWatcher,DataWatcherObject,DataWatcherRegistry,DataWatcherSerializer",
			"network.protocol.game:PacketPlayOutEntityTeleport,PacketPlayOutSpawnEntity,PacketPlayOutSpawnEntityLiving,PacketPlayOutEntityDestroy,PacketPlayOutEntityMetadata,PacketPlayOutEntityEquipment"};

	private static Map<String, Class<?>> classes = new HashMap<>();
	private static Field connectionfield;
	private static Method sendmethod;

	/**
	 * Returns false as soon as one class is missing.
	 */
	public static boolean findClassLocations(RealItemMain plugin) {
		// "org.bukkit.craftbukkit.v1_16_R3.CraftServer" gives "v1_16_R3"
		String version = Bukkit.getServer().getClass().getName().split("\\.")[3];
		for (String location : locations) {
			String[] parts = location.split(":");
			String path = RealItemMain.ver < 1170 ? "net.minecraft.server." + version : "net.minecraft." + parts[0];
			for (String name : parts[1].split(",")) {
				try {
					classes.put(name, Class.forName(path + "." + name));
				} catch (ClassNotFoundException e) {
					return false;
				}
			}
		}
		return true;
	}

	public static Class<?> getNMSClass(String name) {
		return classes.get(name);
	}

	/**
	 * The connection field and its send method are found by type, as their names differ between
	 * versions.
	 */
	public static void sendPacket(Player player, Object packet) {
		try {
			Object handle = player.getClass().getMethod("getHandle").invoke(player);
			if (connectionfield == null) {
				for (Field field : handle.getClass().getFields()) {
					if (field.getType() == getNMSClass("PlayerConnection")) {
						connectionfield = field;
					}
				}
				for (Method method : getNMSClass("PlayerConnection").getMethods()) {
					if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == getNMSClass("Packet")) {
						sendmethod = method;
					}
				}
			}
			sendmethod.invoke(connectionfield.get(handle), packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
