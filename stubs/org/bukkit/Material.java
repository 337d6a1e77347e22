// Stand-in for the Bukkit API's Material.
package org.bukkit;

public enum Material {
	DIAMOND, DIAMOND_SWORD, STICK, LIGHTNING_ROD(true), LANTERN(true), OAK_TRAPDOOR(true), WHITE_CARPET(true), GLASS_PANE(true), BREWING_STAND(true), PLAYER_HEAD(true), STONE(true), AMETHYST_CLUSTER(true);

	private final boolean solid;

	Material() {
		this(false);
	}

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
