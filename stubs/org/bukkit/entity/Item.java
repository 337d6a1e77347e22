// Stand-in for the Bukkit API's Item.
package org.bukkit.entity;

import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityItem;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Item is a class here, unlike Bukkit, where it is an interface.
 */
public class Item extends Entity {
	public int pickupDelay = 10;
	private final UUID thrower;

	public Item(Location location, ItemStack stack, UUID thrower) {
		super(location, new EntityItem(stack));
		this.thrower = thrower;
	}

	public ItemStack getItemStack() {
		return ((EntityItem) getHandle()).getItemStack();
	}

	public int getPickupDelay() {
		return pickupDelay;
	}

	public UUID getThrower() {
		return thrower;
	}
}
