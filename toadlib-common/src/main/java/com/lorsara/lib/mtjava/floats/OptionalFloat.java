/*
 * A float that may be absent: of wraps a value, empty returns one shared absent instance, and
 * getAsFloat returns the value only when isPresent is true.
 */
package com.lorsara.lib.mtjava.floats;

import java.util.NoSuchElementException;

/**
 * The float counterpart of java.util.OptionalDouble.
 */
public final class OptionalFloat {

    /**
     * The single shared empty instance; its stored 0 is never handed out, because getAsFloat
     * throws whenever present is false.
     */
    private static final OptionalFloat EMPTY = new OptionalFloat(false, 0);

    private final boolean present;
    private final float value;

    private OptionalFloat(boolean present, float value) {
        this.present = present;
        this.value = value;
    }

    public static OptionalFloat of(float value) {
        return new OptionalFloat(true, value);
    }

    public static OptionalFloat empty() {
        return EMPTY;
    }

    public boolean isPresent() {
        return present;
    }

    /**
     * Throws NoSuchElementException when no value is present.
     */
    public float getAsFloat() {
        if (!present) throw new NoSuchElementException("No value present");
        return value;
    }
}
