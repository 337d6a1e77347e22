/*
 * Holds reflective constructors for the armor-stand display and for the packets sent to players,
 * found by simple class name through Packets so that one lookup works for either package layout it
 * knows; Item3D and the destroy helper below build their entities and packets through these
 * fields.
 */
package me.classified.realitems.packets;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * The server constructors of the display entity and of the packets that are sent, looked up once.
 */
public class MyConstructors {

	public static Constructor<?> watcherobjectconstruct, moveconstruct, destroyconstruct, armorstandconstruct,
			spawnconstruct, spawnlivingconstruct, metadataconstruct, equipmentconstruct;

	/**
	 * Needs Packets.findClassLocations to have run first; any failed lookup is only printed and
	 * leaves that field and every field after it null.
	 */
	public static void initalizeConstructors() {
		try {
			watcherobjectconstruct = Packets.getNMSClass("DataWatcherObject").getConstructor(int.class, Packets.getNMSClass("DataWatcherSerializer"));
			moveconstruct = Packets.getNMSClass("PacketPlayOutEntityTeleport").getConstructor(Packets.getNMSClass("Entity"));
			destroyconstruct = Packets.getNMSClass("PacketPlayOutEntityDestroy").getConstructor(int[].class);
			armorstandconstruct = Packets.getNMSClass("EntityArmorStand").getConstructor(Packets.getNMSClass("World"), double.class, double.class, double.class);
			spawnconstruct = Packets.getNMSClass("PacketPlayOutSpawnEntity").getConstructor(Packets.getNMSClass("Entity"));
			spawnlivingconstruct = Packets.getNMSClass("PacketPlayOutSpawnEntityLiving").getConstructor(Packets.getNMSClass("EntityLiving"));
			metadataconstruct = Packets.getNMSClass("PacketPlayOutEntityMetadata").getConstructor(int.class, Packets.getNMSClass("DataWatcher"), boolean.class);
			equipmentconstruct = Packets.getNMSClass("PacketPlayOutEntityEquipment").getConstructor(int.class, List.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if the packet cannot be made.
	 */
	public static Object PacketPlayOutEntityDestroy(int... ids) {
		try {
			// All ids given go into one destroy packet, so a real item and its display can be
			// removed with a single send.
			return destroyconstruct.newInstance((Object) ids);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
