/*
 * Finds, by type signature rather than by name, the server class members this plugin calls through
 * reflection, and keeps their names in static fields. The other methods then use those names to
 * read and change entities and packets. initializeFields must run once, after Packets has located
 * the classes and before any other method here, because each accessor looks up a member by a
 * stored name that is null until then. The accessors catch every exception, print it, and return
 * null or 0 or do nothing.
 */
package me.classified.realitems.packets;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import me.classified.realitems.RealItemMain;

import org.bukkit.Bukkit;

public class Methods {
	
	/**
	 * Member names resolved by initializeFields; the two public ones are also read from outside,
	 * as RealItemMain.setMarker does with setdatawatchermethod.
	 */
	private static String idfield,uuidmethod,datawatchermethod,locationmethod,spawnentityidfield,teleportpacketfieldX,teleportpacketfieldZ,setLarmmethod,setRarmmethod;
	public static String setdatawatchermethod,teleportpacketfieldY;
	
	
	public static void initializeFields() {
		// The first three double fields, in the order getDeclaredFields returns them, become X, Y
		// and Z, and the loop ends once Z is set.
		for(Field field : Packets.getNMSClass("PacketPlayOutEntityTeleport").getDeclaredFields()) {
			if(field.getType().getSimpleName().equals("double")) {
				if(teleportpacketfieldX == null) {
					teleportpacketfieldX = field.getName();
				}else if(teleportpacketfieldY == null) {
					teleportpacketfieldY = field.getName();
				} else if(teleportpacketfieldZ == null) {
					teleportpacketfieldZ = field.getName();
					break;
				}
			}
		}

		for(Method method : Packets.getNMSClass("Entity").getDeclaredMethods()) {
			// Only public and nothing else, so static or final methods are skipped. The same test
			// is used below.
			if(method.getModifiers() == Modifier.PUBLIC && method.getReturnType().getSimpleName().equals("DataWatcher")) {
				datawatchermethod = method.getName();
				break;
			}
		}
		
		for(Field field : Packets.getNMSClass("Entity").getDeclaredFields()) {
			// Only private and nothing else. The first such int field is taken as the entity id.
			if(field.getModifiers() == Modifier.PRIVATE && field.getType().getSimpleName().equals("int")) {
				idfield = field.getName();
				break;
			}
		}
	
		for(Method method : Packets.getNMSClass("Entity").getDeclaredMethods()) {
			if(method.getModifiers() == Modifier.PUBLIC && method.getReturnType().getSimpleName().equals("UUID")) {
				uuidmethod = method.getName();
				break;
			}
		}
	
		// The position setter is the first Entity method whose parameters are exactly three
		// doubles followed by two floats.
		List<String> matchtype = Arrays.asList("double","double","double","float","float");
		for(Method method : Packets.getNMSClass("Entity").getDeclaredMethods()) {
			Class<?>[] types = method.getParameterTypes();
			boolean match = true;
			
			if(types.length == 5) {
				for(int i = 0;i < types.length;i++) {
					if(!types[i].getSimpleName().equals(matchtype.get(i))) {
						match = false;
						break;
					}
				}
				if(match) {
					locationmethod = method.getName();
					break;
				}
			}
		}

		// The first int field of the spawn packet is taken as the entity id slot that
		// setSpawnPacketId writes.
		for(Field field : Packets.getNMSClass("PacketPlayOutSpawnEntity").getDeclaredFields()) {
			if(field.getType().getSimpleName().equals("int")) {
				spawnentityidfield = field.getName();
			
				break;
			}
		}
		
		
		// Collects public void methods taking one Vector3f, sorted by name so the fallback indices
		// below pick the same entries on every run.
		List<String> methods = new ArrayList<>();
		for(Method method : Packets.getNMSClass("EntityArmorStand").getDeclaredMethods()) {
			if(method.getParameterCount() == 1 && method.getModifiers() == Modifier.PUBLIC && method.getReturnType().getSimpleName().equals("void") && method.getParameters()[0].getType().getSimpleName().equals("Vector3f")) {
				methods.add(method.getName());
			}
		}
		Collections.sort(methods);
		// Readable names are used when present. Otherwise the third and fourth sorted names serve
		// as the left and right arm setters, so sorted [a, b, c, d] gives c and d. Fewer than four
		// matches make get throw.
		if(methods.contains("setLeftArmPose")) {
			setLarmmethod = "setLeftArmPose";
        } else {
        	setLarmmethod = methods.get(2);
        }
        
        if(methods.contains("setRightArmPose")) {
        	setRarmmethod = "setRightArmPose";
        } else {
        	setRarmmethod = methods.get(3);	
        }
        methods.clear();
		
		// Same approach for the data watcher setter: public void methods taking
		// (DataWatcherObject, Object) are collected. 'set' is used if present, else the second
		// sorted name, which needs at least two matches.
		for(Method method :  Packets.getNMSClass("DataWatcher").getDeclaredMethods()) {
			if(method.getParameterCount() == 2 && method.getModifiers() == Modifier.PUBLIC && method.getReturnType().getSimpleName().equals("void") && method.getParameters()[0].getType().getSimpleName().equals("DataWatcherObject") && method.getParameters()[1].getType().getSimpleName().equals("Object")) {
				methods.add(method.getName());
			}
		}
		Collections.sort(methods);
		if(methods.contains("set")) {
			setdatawatchermethod = "set";
        } else {
        	setdatawatchermethod = methods.get(1);
        }
		methods.clear();
		
		Bukkit.getLogger().info("[3DItems] Initialized Fields and Methods");
	}
	/**
	 * Debug aid that logs the name and parameter type of each public one-parameter method declared
	 * on the given class.
	 */
	public static void checkMethods(Class<?> classobj) {
		for(Method method : classobj.getDeclaredMethods()) {
			if(method.getParameterCount() == 1 && method.getModifiers() == Modifier.PUBLIC) {
				Bukkit.getLogger().info(method.getName() + ": " + method.getParameters()[0].getType().getSimpleName());
			}
		}
	}
	public static Object getDataWatcher(Object entity) {

		Object watcher = null;
		try {
			// Looked up as a public method on Entity, so it resolves for any entity subclass
			// passed in; returns null on failure.
			watcher = Packets.getNMSClass("Entity").getMethod(datawatchermethod).invoke(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return watcher;
	}

	public static int getId(Object entity) {

		int id = 0;
		try {
			// The field is declared on Entity itself, so it is fetched there and opened with
			// setAccessible before reading; 0 is returned on failure.
			Field field = Packets.getNMSClass("Entity").getDeclaredField(idfield);
			field.setAccessible(true);
			id = field.getInt(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	public static void setLeftArmPos(Object armorstand,Object pose) {
		try {
			// The method is found on the armor stand's runtime class by its name and the exact
			// runtime class of pose.
			armorstand.getClass().getMethod(setLarmmethod, pose.getClass()).invoke(armorstand, pose);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public static void setRightArmPos(Object armorstand,Object pose) {
		try {
			armorstand.getClass().getMethod(setRarmmethod, pose.getClass()).invoke(armorstand, pose);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public static void setLocation(Object armorstand,double x,double y,double z,float yaw,float pitch) {
		try {
			Packets.getNMSClass("Entity").getMethod(locationmethod,double.class,double.class,double.class,float.class,float.class).invoke(armorstand,x,y,z,yaw,pitch);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Fields are set x, y, z in turn, so a failure can leave earlier fields already changed.
	 */
	public static void setTeleportPacketLocation(Object teleportpacket,double x,double y,double z) {
		try {
			Field xfield = teleportpacket.getClass().getDeclaredField(teleportpacketfieldX);
			xfield.setAccessible(true);
			xfield.set(teleportpacket, x);
			
			Field yfield = teleportpacket.getClass().getDeclaredField(teleportpacketfieldY);
			yfield.setAccessible(true);
			yfield.set(teleportpacket, y);
			
			Field zfield = teleportpacket.getClass().getDeclaredField(teleportpacketfieldZ);
			zfield.setAccessible(true);
			zfield.set(teleportpacket, z);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds a DataWatcherObject from index and the static field a of DataWatcherRegistry, then
	 * stores databyte cast to byte. Only its low 8 bits survive, so 300 is stored as 44.
	 */
	public static void setDataWatcher(Object datawatcher,int index,int databyte) {
		try {
			datawatcher.getClass()
			.getMethod(setdatawatchermethod,
					Packets.getNMSClass("DataWatcherObject"), Object.class)
			.invoke(datawatcher,
					MyConstructors.watcherobjectconstruct.newInstance(index,
							Packets.getNMSClass("DataWatcherRegistry")
									.getField("a").get(Packets.getNMSClass("DataWatcherRegistry"))),
									(byte) databyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static UUID getUUID(Object entity) {

		UUID uuid = null;
		try {
			 uuid = (UUID) Packets.getNMSClass("Entity").getMethod(uuidmethod).invoke(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uuid;
	}
	public static void setMarker(Object entity) {
		try {
			Object datawatcher = Methods.getDataWatcher(entity);
			// ver is set in RealItemMain.onEnable, so a call made before that has run sees 0 and
			// takes the pre-1.17 branch.
			if (RealItemMain.ver < 1170) {
				entity.getClass().getMethod("setInvisible", boolean.class).invoke(entity, true);
				entity.getClass().getMethod("setMarker", boolean.class).invoke(entity, true);
			} else {
				datawatcher.getClass()
						.getMethod(setdatawatchermethod,
								Packets.getNMSClass("DataWatcherObject"), Object.class)
						.invoke(datawatcher,
								MyConstructors.watcherobjectconstruct.newInstance(15,
										Packets.getNMSClass("DataWatcherRegistry")
												.getField("a").get(Packets.getNMSClass("DataWatcherRegistry"))),
								(byte) 20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void setSpawnPacketId(Object spawnpacket,int id) {
		try {
			// Looked up on the packet's runtime class and opened with setAccessible, so a
			// non-public field can be written.
			Field getfield = spawnpacket.getClass().getDeclaredField(spawnentityidfield);
			getfield.setAccessible(true);
			getfield.set(spawnpacket, id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
