/*
 * Tests ExtendedStreamCodecs and VarLong on Netty buffers. Several codecs write into one buffer
 * and are read back in the same order, and the buffer must end with no readable bytes. The
 * unsigned optional double must encode empty as a single zero byte, and VarLong must use seven-bit
 * groups.
 */
package com.lorsara.lib.api.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorsara.lib.mtjava.floats.OptionalFloat;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.util.VarLong;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.OptionalDouble;

import org.junit.jupiter.api.Test;

class ExtendedStreamCodecsTest {

    @Test
    void vectorsAndOptionalsRoundTrip() {
        // All three codecs share this buffer, so the decodes must run in the same order as the
        // encodes.
        ByteBuf buf = Unpooled.buffer();
        ExtendedStreamCodecs.VEC_2I.encode(buf, new Vec2i(3, -7));
        ExtendedStreamCodecs.OPTIONAL_FLOAT.encode(buf, OptionalFloat.of(1.5f));
        ExtendedStreamCodecs.OPTIONAL_DOUBLE.encode(buf, OptionalDouble.empty());
        assertEquals(new Vec2i(3, -7), ExtendedStreamCodecs.VEC_2I.decode(buf));
        assertEquals(1.5f, ExtendedStreamCodecs.OPTIONAL_FLOAT.decode(buf).getAsFloat());
        assertEquals(OptionalDouble.empty(), ExtendedStreamCodecs.OPTIONAL_DOUBLE.decode(buf));
        // Zero bytes left shows that each decode consumed exactly what its encode wrote.
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void unsignedDoubleWritesEmptyAsZero() {
        ByteBuf buf = Unpooled.buffer();
        ExtendedStreamCodecs.OPTIONAL_UNSIGNED_DOUBLE.encode(buf, OptionalDouble.empty());
        // Empty takes one zero byte, with no separate presence flag and no payload.
        assertArrayEquals(new byte[]{0}, ByteBufUtil.getBytes(buf));
        assertEquals(OptionalDouble.empty(), ExtendedStreamCodecs.OPTIONAL_UNSIGNED_DOUBLE.decode(buf));

        ExtendedStreamCodecs.OPTIONAL_UNSIGNED_DOUBLE.encode(buf, OptionalDouble.of(2.5));
        assertEquals(OptionalDouble.of(2.5), ExtendedStreamCodecs.OPTIONAL_UNSIGNED_DOUBLE.decode(buf));
    }

    @Test
    void varLongUsesSevenBitGroups() {
        ByteBuf buf = VarLong.writeVarLong(Unpooled.buffer(), 300);
        // 300 splits into the low seven bits 0x2C with the continuation bit set, giving ac,
        // followed by the leftover 2, giving 02.
        assertEquals("ac02", ByteBufUtil.hexDump(buf));
        assertEquals(300, VarLong.readVarLong(buf));

        VarLong.writeVarLong(buf, -1L);
        // -1 has all 64 bits set, and 64 bits in seven-bit groups need ten bytes; the earlier
        // value was already read, so only these ten bytes remain.
        assertEquals(10, buf.readableBytes());
        assertEquals(-1L, VarLong.readVarLong(buf));
    }
}
