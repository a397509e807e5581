/*
 * A four-component float vector; values lists x, y, z, w, matching the order of FloatVec.fromList.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.FloatVec;

import it.unimi.dsi.fastutil.floats.FloatList;

public record Vec4f(float x, float y, float z, float w) implements FloatVec<Vec4f> {

    @Override
    public FloatList values() {
        return FloatList.of(x, y, z, w);
    }
}
