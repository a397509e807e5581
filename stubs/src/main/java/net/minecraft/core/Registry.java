// Stand-in for Minecraft (not served).
package net.minecraft.core;

public interface Registry<T> {
}
