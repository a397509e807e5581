// Stand-in for Minecraft (not served).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
