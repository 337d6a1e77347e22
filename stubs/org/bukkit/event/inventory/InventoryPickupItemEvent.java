// Stand-in for the Bukkit API's InventoryPickupItemEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class InventoryPickupItemEvent extends Event {
	private final Item item;

	/**
	 * No inventory is taken or kept here, unlike Bukkit's event, which carries the receiving
	 * inventory.
	 */
	public InventoryPickupItemEvent(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}
}
