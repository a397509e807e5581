// Stand-in for Minecraft (not served).
package net.minecraft.world.level.chunk;

public class UpgradeData {
}
