/*
 * Gives code one empty BitSet to hand out in place of a fresh one. The constructor is private and
 * asks for zero bits, and each overridden mutator throws. Reads such as get, isEmpty or equals
 * behave as on any other empty BitSet, and no holder can add a bit that the others would then see.
 */
package com.lorsara.palladium.common.util;

import java.util.BitSet;

/**
 * One shared BitSet that is always empty. Every method that would change it throws
 * UnsupportedOperationException.
 */
public final class EmptyBitSet extends BitSet {

    public static final EmptyBitSet INSTANCE = new EmptyBitSet();

    private EmptyBitSet() {
        // Zero bits gives BitSet an empty word array, and since each setter below throws, that
        // array never grows.
        super(0);
    }

    @Override
    public void set(int bitIndex) {
        throw readOnly();
    }

    @Override
    public void set(int bitIndex, boolean value) {
        throw readOnly();
    }

    @Override
    public void set(int fromIndex, int toIndex) {
        throw readOnly();
    }

    @Override
    public void set(int fromIndex, int toIndex, boolean value) {
        throw readOnly();
    }

    @Override
    public void clear(int bitIndex) {
        throw readOnly();
    }

    @Override
    public void clear(int fromIndex, int toIndex) {
        throw readOnly();
    }

    @Override
    public void clear() {
        throw readOnly();
    }

    @Override
    public void flip(int bitIndex) {
        throw readOnly();
    }

    @Override
    public void flip(int fromIndex, int toIndex) {
        throw readOnly();
    }

    @Override
    public void and(BitSet set) {
        throw readOnly();
    }

    @Override
    public void or(BitSet set) {
        throw readOnly();
    }

    @Override
    public void xor(BitSet set) {
        throw readOnly();
    }

    @Override
    public void andNot(BitSet set) {
        throw readOnly();
    }

    /**
     * Returning the exception lets each override write throw readOnly(), which the compiler treats
     * as the end of the method.
     */
    private static UnsupportedOperationException readOnly() {
        return new UnsupportedOperationException("EmptyBitSet is read-only");
    }
}
