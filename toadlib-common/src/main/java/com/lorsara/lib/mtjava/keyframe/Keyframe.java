package com.lorsara.lib.mtjava.keyframe;

import com.lorsara.lib.mtjava.math.interpolation.Interpolation;

/**
 * A value reached at a timestamp; interpolation eases the way to it from the keyframe before.
 */
public record Keyframe(float value, long timestamp, Interpolation interpolation) {
}
