// Stand-in for Minecraft (not served).
package net.minecraft.world.level.levelgen.blending;

public class BlendingData {
}
