/*
 * A one-component double vector; values returns a one-element list holding x.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.DoubleVec;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public record Vec1d(double x) implements DoubleVec<Vec1d> {

    @Override
    public DoubleList values() {
        return DoubleList.of(x);
    }
}
