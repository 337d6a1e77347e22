// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	public GameMode gameMode = GameMode.SURVIVAL;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory;

	public Player(String name, Location location) {
		super(location, new EntityPlayer(name));
		this.name = name;
		inventory = new PlayerInventory(name);
	}

	public EntityPlayer getHandle() {
		return (EntityPlayer) super.getHandle();
	}

	public String getName() {
		return name;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * Only permissions added by the console's perm command count here; Bukkit also applies
	 * operator status and permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + " is told: " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getEyeLocation() {
		Location at = getLocation();
		return new Location(at.getWorld(), at.getX(), at.getY() + 1.62, at.getZ(), at.getYaw(), at.getPitch());
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound + " at pitch " + pitch);
	}
}
