package com.lorsara.lib.mtjava.math.interpolation;

import com.mojang.serialization.Codec;

/**
 * An easing curve, stored by its id in Interpolations.INTERPOLATIONS.
 */
public interface Interpolation {

    /**
     * Codec of the "value" field written beside the interpolation's id.
     */
    Codec<? extends Interpolation> codec();

    /**
     * Eases progress t, from 0 to 1, into a progress from 0 to 1.
     */
    float apply(float t);
}
