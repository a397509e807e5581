/*
 * A one-component int vector; values returns a list of just x.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.IntVec;

import it.unimi.dsi.fastutil.ints.IntList;

public record Vec1i(int x) implements IntVec<Vec1i> {

    @Override
    public IntList values() {
        return IntList.of(x);
    }
}
