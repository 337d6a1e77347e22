/*
 * Keeps a per-player 3D rendering of dropped item entities in step with the server. A timer
 * started in the constructor re-runs refresh for every online player every 20 ticks. The event
 * handlers react to spawns, merges, pickups, burning, teleports, respawns, game-mode changes,
 * joins and quits by physicalizing, destroying or reverting displays through Item3D. The static
 * witness map records, per player name, which real item ids that player already has a display for,
 * so refresh updates known items and creates new ones. When enabled, manual pickup by looking at
 * an item and clicking replaces walk-over pickup, and the static is* helpers classify materials by
 * their enum names.
 */
package me.classified.realitems;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.classified.disguise.Item3D;
import me.classified.realitems.packets.MyConstructors;
import me.classified.realitems.packets.Packets;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ItemManager implements Listener
{
	/**
	 * Radius in blocks within which a player gets a display for an item; refresh, onMerge and
	 * onItemSpawn compare Euclidean distance against it with a strict less-than.
	 */
	public static int refreshdistance = 30;
	/**
	 * Extra margin beyond refreshdistance: refresh searches a cube of half-width refreshdistance +
	 * range (45 by default) and forgets witnessed items between 30 and 45 blocks away, and
	 * onItemSpawn uses it as the half-width for counting neighbouring items.
	 */
	public int range = 15;
	/**
	 * Player name to (real item entity id to fake display entity id). A key mapped to null means
	 * the item is known to the player without a fake entity, so containsKey and get(...) != null
	 * are checked separately throughout.
	 */
	public static Map<String, Map<Integer, Integer>> witness = new HashMap<String, Map<Integer, Integer>>();
	/**
	 * Entries have the form entityId;playerName; onJoin and onLeave split on the semicolon and
	 * compare the second part with the player name, while this class only removes entries.
	 */
	public static List<String> falling = new ArrayList<String>();
	
	public ItemManager(Plugin plugin)
	{
		
		// Registering here means constructing the manager is enough to activate every handler; the
		// timer below first runs 20 ticks later and then every 20 ticks.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	
		new BukkitRunnable()
		{
			
			public void run()
			{
				
				for (Player player : Bukkit.getOnlinePlayers())
				{
					
					// Empty inner maps are dropped before refresh, so a player with no witnessed
					// items has no key at all.
					if (witness.containsKey(player.getName()))
					{
						
						if (witness.get(player.getName()).isEmpty())
						{
							
							witness.remove(player.getName());
							
						}
						
					}
					
					if (!RealItemMain.disabledworlds.contains(player.getWorld().getName()))
					{
					
						refresh(player, false, RealItemMain.useSmoothLanding);
						
					}
					
				}
					
			}
			
		}.runTaskTimer(plugin, 20, 20);
		
	}
	Vector offset = new Vector(0,0,0);
	/**
	 * Records that a player knows an item; a fakeid of -1 is stored as null, which later makes
	 * onRespawn skip the destroy packet and onMerge and onEntityPickUp skip the entry. Calling
	 * again for the same item overwrites its previous value.
	 */
	public static void setWitnessed(String witness, int itemid, int fakeid)
	{
		
		if (ItemManager.witness.containsKey(witness))
		{
			
			if (fakeid == -1)
			{
				
				ItemManager.witness.get(witness).put(itemid, null);
				
			}
			
			else
			{
			
				ItemManager.witness.get(witness).put(itemid, fakeid);
				
			}
			
		}
		
		else
		{
			
			Map<Integer, Integer> pair = new HashMap<Integer, Integer>();
			
			if (fakeid == -1)
			{
				
				pair.put(itemid, null);
				
			}
			
			else
			{
			
				pair.put(itemid, fakeid);
				
			}
			
			ItemManager.witness.put(witness, pair);
			
		}
		
	}
	
	/**
	 * Brings one player's view of nearby items in sync. With clear true the player's witness map
	 * is dropped first, so every nearby item counts as new and is physicalized again. Spectators
	 * and bypassing players get nothing, but the clear still happens.
	 */
	public void refresh(Player player, boolean clear, boolean smooth)
	{
		
		if (clear)
		{
			
			witness.remove(player.getName());
			
		}
		
		if (player.getGameMode().equals(GameMode.SPECTATOR))
		{
			
			return;
			
		}
		
		if (player.hasPermission("3ditems.bypass") && RealItemMain.useBypass)
		{
			
			return;
			
		}
		
		// Counts every Item in the search cube, including those out of display range and those
		// already witnessed, so the cap depends on getNearbyEntities order. With maxvisible 10,
		// unwitnessed items met at counts 0 to 10 are physicalized and later ones are destroyed.
		int itemcount = 0;
		
		for (Entity en : player.getNearbyEntities(refreshdistance + range, refreshdistance + range, refreshdistance + range))
		{
			
			if (en instanceof Item)
			{
				
				if (en.getLocation().distance(player.getLocation()) < refreshdistance)
				{
					
					boolean iswitnessed = false;
					
					if (witness.containsKey(player.getName()))
					{
						
						iswitnessed = witness.get(player.getName()).containsKey(en.getEntityId());
						
					}
					
					// Already witnessed items only get their position updated; the maxvisible cap
					// is never applied to them.
					if (iswitnessed)
					{
						
						Item3D.updateLocation((Item)en, player);
						
					}
					
					else
					{
						
						// Once the item has lived more than 60 ticks, its falling marker for this
						// player is removed.
						if (en.getTicksLived() > 60)
						{
							
							falling.remove(en.getEntityId() + ";" + player.getName());
							
						}
						
						if (itemcount > RealItemMain.maxvisible)
						{
							
							Item3D.destroy(en, player);
							
							if (witness.containsKey(player.getName()))
							{
								
								witness.get(player.getName()).remove(en.getEntityId());
								
							}
							
						}
						
						else
						{
							
							// Smooth landing is requested only when the option is on and the item
							// is still airborne; an item resting on the ground is placed directly.
							Item3D.physicalize((Item)en, player, smooth && !en.isOnGround());
							
						}
						
					}
					
				}
				
				else if (en.getLocation().distance(player.getLocation()) <= refreshdistance + range)
				{
					
					if (witness.containsKey(player.getName()))
					{
						
						witness.get(player.getName()).remove(en.getEntityId());
						
					}
					
				}
				
				itemcount++;
				
			}
			
		}
		
	}
	
	
	@EventHandler
	public void onGameModeChange(PlayerGameModeChangeEvent e)
	{
		// The event fires before the new mode is applied: entering spectator reverts every item in
		// the world for the player and wipes their state, while the else branch detects leaving
		// spectator by reading the still-current mode.
		if (!e.isCancelled())
		{
			try
			{
				if (e.getNewGameMode().equals(GameMode.SPECTATOR))
				{
					
					for (Entity en : e.getPlayer().getWorld().getEntities())
					{
						
						if (en instanceof Item)
						{
							
							Item3D.revert((Item)en, e.getPlayer());
							falling.remove(en.getEntityId() + ";" + e.getPlayer().getName());
							
						}
						
					}
					
					witness.remove(e.getPlayer().getName());
					
				}
				
				else if (e.getPlayer() != null && e.getPlayer().getGameMode().equals(GameMode.SPECTATOR))
				{
					
					// Delayed 2 ticks so the new mode is in effect, because refresh returns at
					// once while the player is still a spectator; refresh with clear true then
					// runs once for each Item entity in the world.
					new BukkitRunnable()
					{
						public void run()
						{
							for (Entity en : e.getPlayer().getWorld().getEntities())
							{
								
								if (en instanceof Item)
								{
									
									refresh(e.getPlayer(), true, RealItemMain.useSmoothLanding);
									
								}
								
							}
						}
						
					}.runTaskLater(RealItemMain.plugin, 2);
					
				}
			}
			
			catch (Exception ex)
			{
				
				
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onDeath(EntityDamageEvent e)
	{
		
		// Only burning items are handled: for each player within 20 blocks the display is
		// reverted, the smooth displayer for that entity id is cleared and the witness entry
		// dropped.
		if (!e.isCancelled() && !e.getEntity().isInvulnerable())
		{
			
			if (e.getEntity() instanceof Item)
			{
				Item item = (Item)e.getEntity();
				
				if (item.getFireTicks() > 0)
				{
					
					for (Player player : e.getEntity().getWorld().getPlayers())
					{
						
						if (player.getLocation().distance(e.getEntity().getLocation()) < 20)
						{
							Item3D.revert(item, player);
							Item3D.clearSmoothDisplayer(player, e.getEntity().getEntityId());
							if (witness.containsKey(player.getName()))
							{
								
								witness.get(player.getName()).remove(e.getEntity().getEntityId());
								
							}
						}
						
					}
					return;
				}
			}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		
		Player player = e.getPlayer();
		
		if (RealItemMain.disabledworlds.contains(player.getWorld().getName()))
		{
			
			return;
			
		}
		
		// The condition reduces to manualpick and not (useBypass and the player holding the bypass
		// permission).
		if (RealItemMain.manualpick && ((!RealItemMain.useBypass || !player.hasPermission("3ditems.bypass")) || !RealItemMain.useBypass))
		{
			
			// Right and left clicks are gated by separate permissions; any other action leaves
			// allow false.
			boolean allow = false;
			
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			{
				
				allow = player.hasPermission("3ditems.pickup.right");
				
			}
			
			if (e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK))
			{
				
				allow = player.hasPermission("3ditems.pickup.left");
				
			}
			
			// firstEmpty() returns -1 for a full inventory, so a pickup is only tried when at
			// least one slot is free.
			if (allow && player.getInventory().firstEmpty() != -1)
			{
				
				List<Item> items = new ArrayList<Item>();
				
				// The search box is centred on the eyes, but the 4-block distance check uses the
				// feet location.
				for (Entity en : player.getWorld().getNearbyEntities(player.getEyeLocation(), 4, 4, 4))
				{
					
					if (en.getLocation().distance(player.getLocation()) < 4 &&
							en instanceof Item && ((Item)en).getPickupDelay() <= 0)
					{
						
						// vecitem is the unit vector from the eyes to the item; a dot product
						// above 0.995 with the look direction means an angle under about 5.7
						// degrees.
						Vector vecitem = en.getLocation().clone().subtract(player.getEyeLocation().clone()).toVector().normalize();
						Vector eyedir = player.getLocation().getDirection().clone().normalize();
						
						// only items almost exactly in the player's line of sight
						if (vecitem.dot(eyedir) > .995)
						{
							
							items.add((Item)en);
							
						}
						
					}
					
				}
				
				if (!items.isEmpty())
				{
					
					// Among the aimed-at items the one nearest the eyes wins; on a tie the earlier
					// one in the list is kept.
					Item finalitem = items.get(0);
					
					for (int i = 1; i < items.size(); i++)
					{
						
						if (items.get(i).getLocation().distance(player.getEyeLocation()) < finalitem.getLocation().distance(player.getEyeLocation()))
						{
							
							finalitem = items.get(i);
							
						}
						
					}
					
					// The stack is added before the entity is removed; the pitch is 1.7 plus
					// nextInt(4)/10.0, so one of 1.7, 1.8, 1.9 or 2.0.
					if (!finalitem.isDead())
					{
						
						player.getInventory().addItem(finalitem.getItemStack());
						Random ran = new Random();
						double pitchoffset = (ran.nextInt(4)/10.0);
						finalitem.remove();
						player.playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP,
								.3F, (float)(1.7 + pitchoffset));
						
					}
					
				}
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onMerge(ItemMergeEvent e)
	{
		if (!e.isCancelled())
		{
			// e.getEntity() is the item being absorbed and e.getTarget() the survivor; team
			// displays keyed by the absorbed item's UUID are cleared before the world check, so
			// this also happens in disabled worlds.
			Item3D.clearDisplaysFromTeams(e.getEntity().getUniqueId().toString(), true);
			Item item = e.getTarget();
			
			if (RealItemMain.disabledworlds.contains(item.getWorld().getName()))
			{
				
				return;
				
			}
			
			// One tick later, players within refreshdistance of the survivor lose the absorbed
			// item's display: the smooth displayer is cleared and the witness entry removed, only
			// where a fake id was recorded.
			new BukkitRunnable()
			{
				public void run()
				{
					
					for (Player player : item.getWorld().getPlayers())
					{
						
						if (player.getLocation().distance(item.getLocation()) < refreshdistance)
						{
							
							if (witness.containsKey(player.getName()) && witness.get(player.getName()).get(e.getEntity().getEntityId()) != null)
							{
								
								Item3D.clearSmoothDisplayer(player, e.getEntity().getEntityId());
								witness.get(player.getName()).remove(e.getEntity().getEntityId());
								
							}
							
						}
						
					}
					
				}
				
			}.runTaskLater(RealItemMain.plugin, 1);
			
		}
		
	}
	
	@EventHandler
	public void onInventoryPickUp(InventoryPickupItemEvent e)
	{
		
		if (!e.isCancelled())
		{
			
			// Pickup by an inventory holder only clears the team displays; witness entries for the
			// item are not touched here.
			Item3D.clearDisplaysFromTeams(e.getItem().getUniqueId().toString(), true);
			
		}
	
	}
	
	@EventHandler
	public void onItemSpawn(ItemSpawnEvent e)
	{
		
		if (!e.isCancelled())
		{
			
			Item item = e.getEntity();
			
			if (RealItemMain.disabledworlds.contains(item.getWorld().getName()))
			{
				
				return;
				
			}
			
			// Only items with no thrower count their neighbours; a thrown item keeps count 0 and
			// is physicalized for every eligible player. Example: with maxvisible 10 and 11 other
			// items in the 15-block cube, count is 11 and nearby players get destroy instead.
			int count = 0;
			
			if (e.getEntity().getThrower() == null)
			{
				
				for (Entity en : e.getEntity().getNearbyEntities(range, range, range))
				{
					
					if (en instanceof Item)
					{
						
						count++;
						
					}
					
				}
				
			}
			
			for (Player player : item.getWorld().getPlayers())
			{
				
				if (player.getGameMode().equals(GameMode.SPECTATOR))
				{
					
					continue;
					
				}
				
				if (player.hasPermission("3ditems.bypass") && RealItemMain.useBypass)
				{
					
					continue;
					
				}
				
				if (player.getLocation().distance(item.getLocation()) < refreshdistance)
				{
					
					if (count <= RealItemMain.maxvisible)
					{
						
						Item3D.physicalize(item, player, RealItemMain.useSmoothLanding);
						
					}
					
					else
					{
						
						// The destroy is handed to the scheduler instead of being sent inside the
						// spawn event, so it runs after the event has finished.
						new BukkitRunnable()
						{
							public void run()
							{
								
								Item3D.destroy(item, player);
								
							}
							
						}.runTaskLater(RealItemMain.plugin, 0);
						
					}
					
				}
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onEntityPickUp(EntityPickupItemEvent e)
	{
		
		if (e.isCancelled())
		{
			
			return;
			
		}
		
		if (RealItemMain.disabledworlds.contains(e.getEntity().getWorld().getName()))
		{
			
			return;
			
		}
		
		if (e.getEntity() instanceof Player)
		{
			
			Player player = (Player)e.getEntity();
			
			// Same reduced bypass test as onInteract; players then lacking the normal pickup
			// permission cannot collect items by walking over them.
			if (RealItemMain.manualpick && ((!RealItemMain.useBypass || !player.hasPermission("3ditems.bypass")) || !RealItemMain.useBypass) && !player.hasPermission("3ditems.pickup.normal"))
			{
				
				e.setCancelled(true);
				
				return;
				
			}
			
		}
		
		Item3D.clearDisplaysFromTeams(e.getItem().getUniqueId().toString(), true);
		
		// The tag is added whenever the pickup goes ahead, whether the collector is a player or
		// another entity.
		e.getItem().getScoreboardTags().add("@pickedup");
		
		int itemid = e.getItem().getEntityId();
		
		// For every online player holding a fake display of this item, the witness entry is
		// removed and that display is sent a move packet aimed at the collecting entity.
		for (Map.Entry<String, Map<Integer, Integer>> playerpairs : witness.entrySet())
		{
			
			if (Bukkit.getPlayerExact(playerpairs.getKey()) != null)
			{
				Player player = Bukkit.getPlayer(playerpairs.getKey());
				
				if (playerpairs.getValue().containsKey(itemid) && playerpairs.getValue().get(itemid) != null)
				{
					
					// Index 0 of the orientation values is read as a Vector centre before the
					// witness entry is removed.
					Vector center = (Vector) Item3D.getOrientationValues(e.getItem()).get(0);
					int displayid = playerpairs.getValue().get(itemid);
					playerpairs.getValue().remove(itemid);
					
					try
					{
						// move the fake display entity towards the collector
						Object teleport = MyConstructors.moveconstruct.newInstance(e.getItem().getClass().getMethod("getHandle").invoke(e.getItem()));
						
						try
						{
							
							Field field = teleport.getClass().getDeclaredField("a");
							field.setAccessible(true);
							// Field a receives the fake display id so the packet targets the
							// display rather than the real item.
							field.set(teleport, displayid);
							
						}
						
						catch (Exception ex) {}
						
						try
						{
							
							Field field = teleport.getClass().getDeclaredField("b");
							field.setAccessible(true);
							// X and Z are the collector's coordinates minus the centre's X and Z,
							// while Y is the collector's Y unchanged; yaw and pitch below come
							// from the item, cast to int.
							field.set(teleport, e.getEntity().getLocation().getX() - center.getX());
							
						}
						
						catch (Exception ex) {}
						
						try
						{
							
							Field field = teleport.getClass().getDeclaredField("c");
							field.setAccessible(true);
							field.set(teleport, e.getEntity().getLocation().getY());
							
						}
						
						catch (Exception ex) {}
						
						try
						{
							
							Field field = teleport.getClass().getDeclaredField("d");
							field.setAccessible(true);
							field.set(teleport, e.getEntity().getLocation().getZ() - center.getZ());
							
						}
						
						catch (Exception ex) {}
						
						try
						{
							
							Field field = teleport.getClass().getDeclaredField("e");
							field.setAccessible(true);
							field.set(teleport, (int)(e.getItem().getLocation().getYaw()));
							
						}
						
						catch (Exception ex) {}
						
						try
						{
							
							Field field = teleport.getClass().getDeclaredField("f");
							field.setAccessible(true);
							field.set(teleport, (int)(e.getItem().getLocation().getPitch()));
							
						}
						
						catch (Exception ex) {}
						
						new BukkitRunnable()
						{
							
							public void run()
							{
								
								// The packet goes out one tick after the pickup event.
								Packets.sendPacket(player, teleport);
								
							}
							
						}.runTaskLater(RealItemMain.plugin, 1);
						
					} catch (Exception ev) { ev.printStackTrace(); }
					
				}
				
			}
			
		}
		
	}
	
	
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e)
	{
		if (!e.isCancelled())
		{
			
			// The world check comes first because Location.distance throws for locations in
			// different worlds. A same-world jump over 30 blocks refreshes with clear after 2
			// ticks; shorter jumps and world changes only drop the witness map, leaving the timer
			// to rebuild displays.
			if (e.getFrom().getWorld().equals(e.getTo().getWorld()))
			{
				
				if (e.getFrom().distance(e.getTo()) > 30)
				{
					
					if (!RealItemMain.disabledworlds.contains(e.getTo().getWorld().getName()))
					{
						
						new BukkitRunnable()
						{
							
							public void run()
							{
								
								refresh(e.getPlayer(), true, RealItemMain.useSmoothLanding);
								
							}
							
						}.runTaskLater(RealItemMain.plugin, 2);
						
					}
					
				}
				
				else
				{
					
					witness.remove(e.getPlayer().getName());
					
				}
				
			}
			
			else
			{
				
				witness.remove(e.getPlayer().getName());						
				
			}
			
		}
		
	}
	
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e)
	{
		if (RealItemMain.disabledworlds.contains(e.getRespawnLocation().getWorld().getName()))
		{
			
			return;
			
		}
		
		// Each recorded fake display is destroyed on the client first; null values mean no fake
		// entity and are skipped, and a failed packet is ignored so the rest still go out.
		if (witness.containsKey(e.getPlayer().getName()))
		{
			
			for (Map.Entry<Integer, Integer> pairs : witness.get(e.getPlayer().getName()).entrySet())
			{
				
				if (pairs.getValue() != null)
				{
					
					try
					{
						
						Object destroy = MyConstructors.PacketPlayOutEntityDestroy(pairs.getValue());
						Packets.sendPacket(e.getPlayer(), destroy);
						
					}
					
					catch (Exception ex) {}
					
				}
				
			}
			
		}
		
		// Refresh with clear runs 5 ticks after the respawn event and rebuilds the witness map
		// from scratch.
		new BukkitRunnable()
		{
			
			public void run()
			{
				
				refresh(e.getPlayer(), true, RealItemMain.useSmoothLanding);
				
			}
			
		}.runTaskLater(RealItemMain.plugin, 5);
		
	}
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		
		// State left under this name is discarded first; in a disabled world the method stops
		// here, so falling entries for the name are kept.
		witness.remove(e.getPlayer().getName());
		
		if (RealItemMain.disabledworlds.contains(e.getPlayer().getWorld().getName()))
		{
			
			return;
			
		}
		
		// Matches are collected and removed afterwards, since removing from falling while
		// iterating it with for-each would throw ConcurrentModificationException.
		List<String> toremove = new ArrayList<String>();
		
		for (String fall : falling)
		{
			
			if (fall.split(";")[1].equals(e.getPlayer().getName()))
			{
				
				toremove.add(fall);
				
			}
			
		}
		
		falling.removeAll(toremove);
		
		new BukkitRunnable()
		{
			
			public void run()
			{
				
				refresh(e.getPlayer(), true, RealItemMain.useSmoothLanding);
				
			}
			
		}.runTaskLater(RealItemMain.plugin, 5);
		
	}
	
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e)
	{
		
		witness.remove(e.getPlayer().getName());
		// Same cleanup as onJoin, but done whatever world the player is in.
		List<String> toremove = new ArrayList<String>();
		
		for (String fall : falling)
		{
			
			if (fall.split(";")[1].equals(e.getPlayer().getName()))
			{
				
				toremove.add(fall);
				
			}
			
		}
		
		falling.removeAll(toremove);
		
	}
	
	
	public static boolean isSword(Material type)
	{
		
		// Matches by substring of the lower-cased enum name, so diamond_pickaxe is already caught
		// by axe; banners count unless the name also contains skull, while bone must match
		// exactly.
		String name = type.toString().toLowerCase();
		
		if (name.contains("sword") || (name.contains("banner") && !name.contains("skull")) || name.contains("trident") || name.contains("hoe") || name.contains("shovel") || name.contains("axe") || name.contains("pickaxe") || name.contains("stick") || name.contains("blaze_rod") || name.contains("fishing_rod") || name.equals("bone") || name.contains("bamboo") || name.contains("lightning_rod"))
		{
			
			return true;
			
		}
		
		return false;
		
	}
	
	public static boolean isNormal(Material type)
	{
		
		// Coral counts only without block in the name: brain_coral_fan gives true,
		// brain_coral_block gives false.
		String name = type.toString().toLowerCase();
		
		if (name.equals("hopper") ||
				name.equals("bell") ||
				name.contains("lantern") ||
				name.contains("campfire") ||
				name.equals("chain") ||
				name.contains("_door") ||
				name.equals("cauldron") ||
				name.equals("barrier") ||
				(name.contains("coral") &&
						!name.contains("block")) ||
						name.contains("sign"))
		{
			
			return true;
			
		}
		
		return false;
		
	}
	
	public static boolean isHorizontal(Material type)
	{
		
		// snow must match exactly, so snow_block is not horizontal, while any name containing
		// carpet or pressure_plate is.
		String name = type.toString().toLowerCase();
		
		if (name.contains("trapdoor") || name.contains("carpet") || name.equals("snow") || name.contains("pressure_plate"))
		{
			
			return true;
			
		}
		
		return false;
		
	}
	
	public static boolean isPane(Material type)
	{
		
		// Any name containing pane or turtle_egg matches, and the brewing stand is the one
		// material checked by identity.
		String name = type.toString().toLowerCase();
		
		if (name.contains("pane") || name.contains("turtle_egg") || type.equals(Material.BREWING_STAND))
		{
			
			return true;
			
		}
		
		return false;
		
	}
	
	public static boolean isBlock(Material type)
	{
		
		// Any solid material counts except the two compared by their enum string.
		if (type.isSolid() && !type.toString().equals("AMETHYST_CLUSTER") && !type.toString().equals("POINTED_DRIPSTONE"))
		{
			
			return true;
			
		}
		
		return false;
		
	}
	
	public static boolean isSkull(Material type)
	{
		
		// skull_banner_pattern is excluded by the banner test, whereas any name containing head
		// returns true.
		if ((type.toString().toLowerCase().contains("skull") && !type.toString().toLowerCase().contains("banner")) || type.toString().toLowerCase().contains("head"))
		{
			
			return true;
			
		}
		
		return false;
		
	}
	
}
