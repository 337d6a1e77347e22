// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.EntityItem
package net.minecraft.server.v1_16_R3;

import org.bukkit.inventory.ItemStack;

public class EntityItem extends Entity {
	private final ItemStack stack;

	/**
	 * No world or position, unlike the server's.
	 */
	public EntityItem(ItemStack stack) {
		this.stack = stack;
		watcher.values.put(7, stack);
	}

	public ItemStack getItemStack() {
		return stack;
	}
}
