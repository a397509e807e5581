// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.world.phys.shapes;

import java.util.BitSet;

/** Which cells of an x by y by z grid are full, one bit per cell. */
public class BitSetDiscreteVoxelShape {
    private final BitSet storage;
    private final int ySize;
    private final int zSize;

    public BitSetDiscreteVoxelShape(int xSize, int ySize, int zSize) {
        this.ySize = ySize;
        this.zSize = zSize;
        this.storage = new BitSet(xSize * ySize * zSize);
    }

    private int getIndex(int x, int y, int z) {
        return (x * this.ySize + y) * this.zSize + z;
    }

    public boolean isFull(int x, int y, int z) {
        return this.storage.get(getIndex(x, y, z));
    }

    public void fill(int x, int y, int z) {
        this.storage.set(getIndex(x, y, z));
    }

    /** Stand-in accessor: the bit set itself. */
    public BitSet storage() {
        return this.storage;
    }
}
