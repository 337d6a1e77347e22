// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.EntityPlayer
package net.minecraft.server.v1_16_R3;

public class EntityPlayer extends EntityLiving {
	public PlayerConnection playerConnection;

	public EntityPlayer(String name) {
		playerConnection = new PlayerConnection(name);
	}
}
