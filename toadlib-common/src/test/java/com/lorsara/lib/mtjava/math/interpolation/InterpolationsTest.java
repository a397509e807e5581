/*
 * Pins the ease-out cubic curve: the ends stay at 0 and 1, and t = 0.5 gives 0.875, which is 1 -
 * (1 - 0.5)^3, ahead of linear's 0.5.
 */
package com.lorsara.lib.mtjava.math.interpolation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class InterpolationsTest {

    @Test
    void easeOutCubicRunsAheadOfLinearBetweenFixedEnds() {
        assertEquals(0f, Interpolations.EASE_OUT_CUBIC.apply(0f));
        assertEquals(0.875f, Interpolations.EASE_OUT_CUBIC.apply(0.5f));
        assertEquals(1f, Interpolations.EASE_OUT_CUBIC.apply(1f));
    }
}
