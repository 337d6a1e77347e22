// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.EnumItemSlot
package net.minecraft.server.v1_16_R3;

public enum EnumItemSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
