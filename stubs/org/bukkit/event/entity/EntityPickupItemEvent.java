// Stand-in for the Bukkit API's EntityPickupItemEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

/**
 * getEntity gives a plain Entity here, while Bukkit's returns LivingEntity.
 */
public class EntityPickupItemEvent extends EntityEvent {
	private final Item item;

	public EntityPickupItemEvent(Entity entity, Item item) {
		super(entity);
		this.item = item;
	}

	public Item getItem() {
		return item;
	}
}
