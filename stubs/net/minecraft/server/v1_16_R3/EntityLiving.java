// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.EntityLiving
package net.minecraft.server.v1_16_R3;

public class EntityLiving extends Entity {
}
