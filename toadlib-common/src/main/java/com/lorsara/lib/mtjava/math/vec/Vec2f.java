/*
 * A two-component float vector; values lists x then y, the order FloatVec.fromList reads back.
 */
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.FloatVec;

import it.unimi.dsi.fastutil.floats.FloatList;

public record Vec2f(float x, float y) implements FloatVec<Vec2f> {

    @Override
    public FloatList values() {
        return FloatList.of(x, y);
    }
}
