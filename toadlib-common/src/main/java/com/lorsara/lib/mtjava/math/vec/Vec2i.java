/*
 * A two-component int vector; values lists x then y, as IntVec.fromList expects.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.IntVec;

import it.unimi.dsi.fastutil.ints.IntList;

public record Vec2i(int x, int y) implements IntVec<Vec2i> {

    @Override
    public IntList values() {
        return IntList.of(x, y);
    }
}
