// Stand-in for Minecraft (not served).
package net.minecraft.world.level;

public class ChunkPos {
    public ChunkPos(int x, int z) {
    }
}
