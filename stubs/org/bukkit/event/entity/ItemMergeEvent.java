// Stand-in for the Bukkit API's ItemMergeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemMergeEvent extends EntityEvent {
	private final Item target;

	public ItemMergeEvent(Item item, Item target) {
		super(item);
		this.target = target;
	}

	public Item getEntity() {
		return (Item) super.getEntity();
	}

	public Item getTarget() {
		return target;
	}
}
