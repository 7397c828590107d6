// Spigot 1.12.2 stand-in.
package net.minecraft.server.v1_12_R1;

public interface Packet<T> {
}
