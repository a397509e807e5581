package com.lorsara.lib.mtjava.math.vec.base;

import com.lorsara.lib.mtjava.math.vec.Vec1i;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.math.vec.Vec3i;
import com.lorsara.lib.mtjava.math.vec.Vec4i;

import it.unimi.dsi.fastutil.ints.IntList;

/**
 * A vector of 1 to 4 int components; V is the vector's own type.
 */
public interface IntVec<V extends IntVec<V>> {

    /**
     * The components in order x, y, z, w.
     */
    IntList values();

    /**
     * The vector with as many components as the list holds; throws IllegalArgumentException
     * outside 1 to 4.
     */
    static IntVec<?> fromList(IntList list) {
        return switch (list.size()) {
            case 1 -> new Vec1i(list.getInt(0));
            case 2 -> new Vec2i(list.getInt(0), list.getInt(1));
            case 3 -> new Vec3i(list.getInt(0), list.getInt(1), list.getInt(2));
            case 4 -> new Vec4i(list.getInt(0), list.getInt(1), list.getInt(2), list.getInt(3));
            default -> throw new IllegalArgumentException("Expected 1..4 components, got " + list.size());
        };
    }
}
