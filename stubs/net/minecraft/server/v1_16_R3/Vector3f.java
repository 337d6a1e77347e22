// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.Vector3f
package net.minecraft.server.v1_16_R3;

public class Vector3f {
	private final float x, y, z;

	public Vector3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
