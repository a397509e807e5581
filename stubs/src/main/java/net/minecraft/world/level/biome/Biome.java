// Stand-in for Minecraft (not served).
package net.minecraft.world.level.biome;

public final class Biome {
}
