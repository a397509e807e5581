/*
 * A four-component int vector; values lists x, y, z, w, as IntVec.fromList expects.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.IntVec;

import it.unimi.dsi.fastutil.ints.IntList;

public record Vec4i(int x, int y, int z, int w) implements IntVec<Vec4i> {

    @Override
    public IntList values() {
        return IntList.of(x, y, z, w);
    }
}
