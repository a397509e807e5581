/*
 * A four-component double vector; values lists x, y, z, w, the order DoubleVec.fromList reads
 * back.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.DoubleVec;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public record Vec4d(double x, double y, double z, double w) implements DoubleVec<Vec4d> {

    @Override
    public DoubleList values() {
        return DoubleList.of(x, y, z, w);
    }
}
