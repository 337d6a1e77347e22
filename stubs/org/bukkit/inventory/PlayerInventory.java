// Stand-in for the Bukkit API's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public int firstEmpty() {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Never merges stacks or returns leftovers, unlike Bukkit's addItem.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (firstEmpty() != -1) {
				contents[firstEmpty()] = item;
				System.out.println(owner + " gets " + item);
			}
		}
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}
}
