/*
 * A one-component float vector; values returns a one-element list holding x.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.FloatVec;

import it.unimi.dsi.fastutil.floats.FloatList;

public record Vec1f(float x) implements FloatVec<Vec1f> {

    @Override
    public FloatList values() {
        return FloatList.of(x);
    }
}
