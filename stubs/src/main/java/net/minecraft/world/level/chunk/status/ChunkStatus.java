// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.world.level.chunk.status;

/** A step of chunk generation; only the first and the last are stood in for. */
public final class ChunkStatus {
    public static final ChunkStatus EMPTY = new ChunkStatus("empty");
    public static final ChunkStatus FULL = new ChunkStatus("full");

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    /** The status with this name; EMPTY for an unknown one. */
    public static ChunkStatus byName(String name) {
        return FULL.name.equals(name) ? FULL : EMPTY;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
