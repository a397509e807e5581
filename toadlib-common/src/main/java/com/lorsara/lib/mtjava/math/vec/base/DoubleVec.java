package com.lorsara.lib.mtjava.math.vec.base;

import com.lorsara.lib.mtjava.math.vec.Vec1d;
import com.lorsara.lib.mtjava.math.vec.Vec2d;
import com.lorsara.lib.mtjava.math.vec.Vec3d;
import com.lorsara.lib.mtjava.math.vec.Vec4d;

import it.unimi.dsi.fastutil.doubles.DoubleList;

/**
 * A vector of 1 to 4 double components; V is the vector's own type.
 */
public interface DoubleVec<V extends DoubleVec<V>> {

    /**
     * The components in order x, y, z, w.
     */
    DoubleList values();

    /**
     * The vector with as many components as the list holds; throws IllegalArgumentException
     * outside 1 to 4.
     */
    static DoubleVec<?> fromList(DoubleList list) {
        return switch (list.size()) {
            case 1 -> new Vec1d(list.getDouble(0));
            case 2 -> new Vec2d(list.getDouble(0), list.getDouble(1));
            case 3 -> new Vec3d(list.getDouble(0), list.getDouble(1), list.getDouble(2));
            case 4 -> new Vec4d(list.getDouble(0), list.getDouble(1), list.getDouble(2), list.getDouble(3));
            default -> throw new IllegalArgumentException("Expected 1..4 components, got " + list.size());
        };
    }
}
