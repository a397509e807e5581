// Stand-in for Minecraft (not served).
package net.minecraft.world;

public interface Container {
}
