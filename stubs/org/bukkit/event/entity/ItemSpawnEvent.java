// Stand-in for the Bukkit API's ItemSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemSpawnEvent extends EntityEvent {

	public ItemSpawnEvent(Item item) {
		super(item);
	}

	public Item getEntity() {
		return (Item) super.getEntity();
	}
}
