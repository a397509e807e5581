// Stand-in for Minecraft (not served).
package net.minecraft.world.level.chunk.status;

/** A step of chunk generation; only the first and the last are stood in for. */
public final class ChunkStatus {
    public static final ChunkStatus EMPTY = new ChunkStatus();
    public static final ChunkStatus FULL = new ChunkStatus();

    private ChunkStatus() {
    }
}
