/*
 * A three-component float vector; values lists x, y, z, matching FloatVec.fromList.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.FloatVec;

import it.unimi.dsi.fastutil.floats.FloatList;

public record Vec3f(float x, float y, float z) implements FloatVec<Vec3f> {

    @Override
    public FloatList values() {
        return FloatList.of(x, y, z);
    }
}
