// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
