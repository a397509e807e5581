package com.lorsara.palladium.common.util;

import java.util.BitSet;

/**
 * The BitSet the fastBitSets option puts in place of vanilla's. It holds the same bits as the
 * set or words it is built from.
 */
public class FastBitSet extends BitSet {

    public FastBitSet(int nbits) {
        super(nbits);
    }

    public FastBitSet(long[] words) {
        super(words.length * Long.SIZE);
        this.or(BitSet.valueOf(words));
    }

    public FastBitSet(BitSet bits) {
        super(bits.length());
        this.or(bits);
    }
}
