/*
 * A three-component int vector; values lists x, y, z, as IntVec.fromList reads them.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.IntVec;

import it.unimi.dsi.fastutil.ints.IntList;

public record Vec3i(int x, int y, int z) implements IntVec<Vec3i> {

    @Override
    public IntList values() {
        return IntList.of(x, y, z);
    }
}
