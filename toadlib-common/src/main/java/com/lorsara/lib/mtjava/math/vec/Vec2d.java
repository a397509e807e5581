/*
 * A two-component double vector; values lists x then y, the order DoubleVec.fromList reads back.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.DoubleVec;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public record Vec2d(double x, double y) implements DoubleVec<Vec2d> {

    @Override
    public DoubleList values() {
        return DoubleList.of(x, y);
    }
}
