package com.lorsara.lib.mtjava.math.vec.base;

import com.lorsara.lib.mtjava.math.vec.Vec1f;
import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;

import it.unimi.dsi.fastutil.floats.FloatList;

/**
 * A vector of 1 to 4 float components; V is the vector's own type.
 */
public interface FloatVec<V extends FloatVec<V>> {

    /**
     * The components in order x, y, z, w.
     */
    FloatList values();

    /**
     * The vector with as many components as the list holds; throws IllegalArgumentException
     * outside 1 to 4.
     */
    static FloatVec<?> fromList(FloatList list) {
        return switch (list.size()) {
            case 1 -> new Vec1f(list.getFloat(0));
            case 2 -> new Vec2f(list.getFloat(0), list.getFloat(1));
            case 3 -> new Vec3f(list.getFloat(0), list.getFloat(1), list.getFloat(2));
            case 4 -> new Vec4f(list.getFloat(0), list.getFloat(1), list.getFloat(2), list.getFloat(3));
            default -> throw new IllegalArgumentException("Expected 1..4 components, got " + list.size());
        };
    }
}
