package com.lorsara.lib.mtjava.util;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.VarInt;

/**
 * Encodes longs as 7-bit groups, lowest group first, with each byte's high bit marking that
 * another byte follows; 64 bits need at most 10 bytes.
 */
public class VarLong {
    private static final int DATA_BITS_MASK = 0x7F;
    private static final int CONTINUATION_BIT_MASK = 0x80;
    private static final int MAX_VARLONG_SIZE = 10;
    private static final int DATA_BITS_PER_BYTE = 7;

    public static int getVarLongSize(long value) {
        for (int i = 1; i < MAX_VARLONG_SIZE; i++) {
            // Returns the first count i whose low 7*i bits hold every set bit, e.g. 300 needs 9
            // bits, so the size is 2. Negative values always take 10.
            if ((value & -1L << (i * DATA_BITS_PER_BYTE)) == 0) {
                return i;
            }
        }
        return MAX_VARLONG_SIZE;
    }

    /**
     * Reads a VarLong from the buffer.
     */
    public static long readVarLong(ByteBuf buffer) {
        long value = 0;
        int i = 0;
        byte b0;

        do {
            b0 = buffer.readByte();
            value |= (long)(b0 & DATA_BITS_MASK) << i;
            i += DATA_BITS_PER_BYTE;
            // The last allowed byte must not carry the continuation bit
            if (i >= MAX_VARLONG_SIZE * DATA_BITS_PER_BYTE && (b0 & CONTINUATION_BIT_MASK) != 0) {
                throw new RuntimeException("VarLong too big");
            }
        } while ((b0 & CONTINUATION_BIT_MASK) != 0);

        return value;
    }

    /**
     * Writes a VarLong into the buffer.
     */
    public static ByteBuf writeVarLong(ByteBuf buffer, long value) {
        // For 300 this writes 0xAC, then 0x02.
        while ((value & ~((long)DATA_BITS_MASK)) != 0) {
            buffer.writeByte((int)((value & DATA_BITS_MASK) | CONTINUATION_BIT_MASK));
            // Unsigned shift lets negative values end after 10 bytes; a signed shift would keep
            // the sign bits set and never leave the loop.
            value >>>= DATA_BITS_PER_BYTE;
        }
        buffer.writeByte((int)(value & DATA_BITS_MASK));
        return buffer;
    }

    /**
     * Reads a Float from the buffer.
     * Uses VarInt to read the float as an intBits.
     */
    public static float readFloat(ByteBuf buffer) {
        int intBits = VarInt.read(buffer);
        return Float.intBitsToFloat(intBits);
    }

    /**
     * Writes a Float into the buffer.
     * Uses VarInt to write the float as an intBits.
     */
    public static ByteBuf writeFloat(ByteBuf buffer, float value) {
        int intBits = Float.floatToRawIntBits(value);
        return VarInt.write(buffer, intBits);
    }

    /**
     * Reads a Double from the buffer.
     * Uses VarLong to read the double as a longBits.
     */
    public static double readDouble(ByteBuf buffer) {
        long longBits = readVarLong(buffer);
        return Double.longBitsToDouble(longBits);
    }

    /**
     * Writes a Double into the buffer.
     * Uses VarLong to write the double as a longBits.
     */
    public static ByteBuf writeDouble(ByteBuf buffer, double value) {
        // Raw bits put the sign and exponent in the top bits, so most doubles encode in 9 or 10
        // bytes rather than 8.
        long longBits = Double.doubleToRawLongBits(value);
        return VarLong.writeVarLong(buffer, longBits);
    }
}
