// Stand-in for Minecraft (not served).
package net.minecraft.world.phys.shapes;

import java.util.BitSet;

/** Which cells of an x by y by z grid are full, one bit per cell. */
public class BitSetDiscreteVoxelShape {
    private final BitSet storage;

    public BitSetDiscreteVoxelShape(int xSize, int ySize, int zSize) {
        this.storage = new BitSet(xSize * ySize * zSize);
    }

    /** Stand-in accessor: the bit set itself. */
    public BitSet storage() {
        return this.storage;
    }
}
