package me.classified.disguise;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.classified.realitems.ItemManager;
import me.classified.realitems.RealItemMain;
import me.classified.realitems.packets.Methods;
import me.classified.realitems.packets.MyConstructors;
import me.classified.realitems.packets.Packets;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Shows an item to a player as an armor stand that exists only in packets, holding the item.
 */
public class Item3D {

	/**
	 * Item UUID to (player name to display armor stand). This is the item's display group.
	 */
	public static Map<String, Map<String, Object>> teams = new HashMap<>();
	/**
	 * Keyed "itemId;playerName", like ItemManager.falling.
	 */
	public static Map<String, BukkitRunnable> smoothdisplayers = new HashMap<>();

	public static void physicalize(Item item, Player player, boolean smooth) {
		if (!RealItemMain.isEnabled || item.isDead() || item.getScoreboardTags().contains("@pickedup")) {
			return;
		}
		try {
			// hides the real item and any earlier display of it
			destroy(item, player);
			List<Object> values = getOrientationValues(item);
			Vector offset = (Vector) values.get(0);
			Location loc = item.getLocation();
			Object world = item.getWorld().getClass().getMethod("getHandle").invoke(item.getWorld());
			Object stand = MyConstructors.armorstandconstruct.newInstance(world, loc.getX() - offset.getX(), loc.getY() - offset.getY(), loc.getZ() - offset.getZ());
			Methods.setMarker(stand);
			Object watcher = Methods.getDataWatcher(stand);
			// invisible, and glowing with luminescent-items
			Methods.setDataWatcher(watcher, 0, RealItemMain.useglow ? 0x60 : 0x20);
			float[] pose = (float[]) values.get(2);
			if (pose.length == 3) {
				Methods.setRightArmPos(stand, Packets.getNMSClass("Vector3f").getConstructor(float.class, float.class, float.class).newInstance(pose[0], pose[1], pose[2]));
			}
			int id = Methods.getId(stand);
			Object handle = item.getClass().getMethod("getHandle").invoke(item);
			Object stack = handle.getClass().getMethod("getItemStack").invoke(handle);
			Object slot = Packets.getNMSClass("EnumItemSlot").getField((String) values.get(1)).get(null);
			Object pair = Class.forName("com.mojang.datafixers.util.Pair").getMethod("of", Object.class, Object.class).invoke(null, slot, stack);

			Packets.sendPacket(player, MyConstructors.spawnlivingconstruct.newInstance(stand));
			Packets.sendPacket(player, MyConstructors.metadataconstruct.newInstance(id, watcher, true));
			Packets.sendPacket(player, MyConstructors.equipmentconstruct.newInstance(id, Collections.singletonList(pair)));

			teams.computeIfAbsent(item.getUniqueId().toString(), k -> new HashMap<>()).put(player.getName(), stand);
			ItemManager.setWitnessed(player.getName(), item.getEntityId(), id);
			if (smooth) {
				String key = item.getEntityId() + ";" + player.getName();
				ItemManager.falling.add(key);
				// moves the display with the item each tick until it lands or is gone
				BukkitRunnable displayer = new BukkitRunnable() {
					public void run() {
						updateLocation(item, player);
						if (item.isDead() || item.isOnGround()) {
							clearSmoothDisplayer(player, item.getEntityId());
						}
					}
				};
				smoothdisplayers.put(key, displayer);
				displayer.runTaskTimer(RealItemMain.plugin, 1, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateLocation(Item item, Player player) {
		Map<String, Object> team = teams.get(item.getUniqueId().toString());
		if (team == null || !team.containsKey(player.getName())) {
			return;
		}
		try {
			Object stand = team.get(player.getName());
			Vector offset = (Vector) getOrientationValues(item).get(0);
			Location loc = item.getLocation();
			Methods.setLocation(stand, loc.getX() - offset.getX(), loc.getY() - offset.getY(), loc.getZ() - offset.getZ(), 0, 0);
			Packets.sendPacket(player, MyConstructors.moveconstruct.newInstance(stand));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Destroys the entity on the player's client, with its display if one is out.
	 */
	public static void destroy(Entity entity, Player player) {
		Map<String, Object> team = teams.get(entity.getUniqueId().toString());
		Object stand = team == null ? null : team.remove(player.getName());
		clearSmoothDisplayer(player, entity.getEntityId());
		Packets.sendPacket(player, stand == null ? MyConstructors.PacketPlayOutEntityDestroy(entity.getEntityId())
				: MyConstructors.PacketPlayOutEntityDestroy(entity.getEntityId(), Methods.getId(stand)));
	}

	/**
	 * Removes the display and shows the real item again.
	 */
	public static void revert(Item item, Player player) {
		destroy(item, player);
		try {
			Object handle = item.getClass().getMethod("getHandle").invoke(item);
			Packets.sendPacket(player, MyConstructors.spawnconstruct.newInstance(handle));
			Packets.sendPacket(player, MyConstructors.metadataconstruct.newInstance(item.getEntityId(), Methods.getDataWatcher(handle), true));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void revertAllItems() {
		for (World world : Bukkit.getWorlds()) {
			for (Entity en : world.getEntities()) {
				if (en instanceof Item) {
					for (Player player : world.getPlayers()) {
						revert((Item) en, player);
					}
				}
			}
		}
	}

	/**
	 * id is the real item's entity id.
	 */
	public static void clearSmoothDisplayer(Player player, int id) {
		String key = id + ";" + player.getName();
		BukkitRunnable displayer = smoothdisplayers.remove(key);
		if (displayer != null) {
			displayer.cancel();
			ItemManager.falling.remove(key);
		}
	}

	public static void clearAllSmoothDisplayers() {
		for (BukkitRunnable displayer : smoothdisplayers.values()) {
			displayer.cancel();
		}
		smoothdisplayers.clear();
	}

	/**
	 * The item is gone, so its display group is removed from every client. With later it waits 4
	 * ticks, so that a display flying to its collector is seen to arrive.
	 */
	public static void clearDisplaysFromTeams(String uuid, boolean later) {
		Map<String, Object> team = teams.remove(uuid);
		if (team == null) {
			return;
		}
		BukkitRunnable clear = new BukkitRunnable() {
			public void run() {
				for (Map.Entry<String, Object> display : team.entrySet()) {
					Player player = Bukkit.getPlayerExact(display.getKey());
					if (player != null) {
						Packets.sendPacket(player, MyConstructors.PacketPlayOutEntityDestroy(Methods.getId(display.getValue())));
					}
				}
			}
		};
		if (later) {
			clear.runTaskLater(RealItemMain.plugin, 4);
		} else {
			clear.run();
		}
	}

	public static void clearDisplaysFromAllTeams() {
		for (String uuid : new ArrayList<>(teams.keySet())) {
			clearDisplaysFromTeams(uuid, false);
		}
	}

	/**
	 * Every second, removes the display groups of items that no longer exist.
	 */
	public static void TimeClearDisplays() {
		new BukkitRunnable() {
			public void run() {
				for (String uuid : new ArrayList<>(teams.keySet())) {
					Entity en = Bukkit.getEntity(UUID.fromString(uuid));
					if (en == null || en.isDead()) {
						clearDisplaysFromTeams(uuid, false);
					}
				}
			}
		}.runTaskTimer(RealItemMain.plugin, 20, 20);
	}

	/**
	 * Element 0 is the offset from the display to the item, element 1 the equipment slot that holds
	 * the item, element 2 the right arm's pose in degrees (empty for the head slot).
	 */
	public static List<Object> getOrientationValues(Item item) {
		Material type = item.getItemStack().getType();
		if (ItemManager.isSword(type)) {
			return values(-0.95, 1.38, 0.1, "MAINHAND", -10, 0, -90);
		}
		if (ItemManager.isNormal(type)) {
			return values(-0.35, 0.9, 0.45, "MAINHAND", -15, 0, 0);
		}
		if (ItemManager.isHorizontal(type)) {
			return values(0, 1.62, 0, "HEAD");
		}
		if (ItemManager.isPane(type)) {
			return values(-0.38, 1.1, 0.55, "MAINHAND", -45, 0, 0);
		}
		if (ItemManager.isSkull(type)) {
			return values(0, 1.5, 0, "HEAD");
		}
		if (ItemManager.isBlock(type)) {
			return values(0, 1.44, 0, "HEAD");
		}
		return values(-0.31, 1.3, 0.6, "MAINHAND", -90, 0, 0);
	}

	private static List<Object> values(double x, double y, double z, String slot, float... pose) {
		return Arrays.asList(new Vector(x, y, z), slot, pose);
	}
}
