// Stand-in for the server's internal class net.minecraft.server.v1_16_R3.DataWatcherSerializer
package net.minecraft.server.v1_16_R3;

public interface DataWatcherSerializer {
}
