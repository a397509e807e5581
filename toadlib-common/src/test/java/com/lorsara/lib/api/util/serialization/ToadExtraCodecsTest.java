/*
 * Checks the extra codecs: vectors and keyframe channels must come back unchanged through both
 * JSON and JSON5, malformed or unregistered input must fail, and the integer vector stream codec
 * must write a count followed by varints. The back helper drives the codec side of each check by
 * encoding and then parsing with the same ops, so one equality covers both directions.
 */
package com.lorsara.lib.api.util.serialization;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.lorsara.lib.mtjava.keyframe.Keyframe;
import com.lorsara.lib.mtjava.keyframe.KeyframeChannel;
import com.lorsara.lib.mtjava.math.interpolation.Interpolation;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.lorsara.lib.mtjava.math.vec.Vec2d;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.math.vec.Vec3i;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import java.util.List;

import org.junit.jupiter.api.Test;

class ToadExtraCodecsTest {

    /**
     * Both steps call getOrThrow, so a failure in either direction throws and fails the test
     * instead of yielding a partial value.
     */
    static <A, R> A back(Codec<A> codec, DynamicOps<R> ops, A value) {
        return codec.parse(ops, codec.encodeStart(ops, value).getOrThrow()).getOrThrow();
    }

    @Test
    void vectorsAndKeyframesRoundTripThroughJsonAndJson5() {
        List<Keyframe> frames = List.of(new Keyframe(0f, 0, Interpolations.LINEAR), new Keyframe(1.5f, 20, Interpolations.EASE_OUT_CUBIC));
        // The same four checks run once per ops instance, so the JSON and JSON5 paths must agree.
        for (DynamicOps<?> ops : List.of(JsonOps.INSTANCE, Json5Ops.INSTANCE)) {
            assertEquals(new Vec3i(1, -2, 300), back(ToadExtraCodecs.VECI, ops, new Vec3i(1, -2, 300)));
            assertEquals(new Vec4f(0.5f, 1, 2, -3), back(ToadExtraCodecs.VECF, ops, new Vec4f(0.5f, 1, 2, -3)));
            assertEquals(new Vec2d(0.25, 1e9), back(ToadExtraCodecs.VECD, ops, new Vec2d(0.25, 1e9)));
            // The decoded channel's keyframe list is compared, not the channel object itself.
            assertEquals(frames, back(ToadExtraCodecs.KEYFRAME_CHANNEL, ops, new KeyframeChannel(frames)).getKeyframes());
        }
    }

    @Test
    void fiveComponentsDecodeToError() {
        var json = JsonParser.parseString("{\"values\":[1,2,3,4,5]}");
        // The codec is expected to return an error result for five components, not to throw.
        assertTrue(ToadExtraCodecs.VECI.parse(JsonOps.INSTANCE, json).error().isPresent());
    }

    @Test
    void unknownInterpolationThrowsBothWays() {
        // Type 99 is not a registered interpolation, and parsing is expected to throw
        // IllegalArgumentException rather than return an error result.
        var json = JsonParser.parseString("{\"type\":99,\"value\":{}}");
        assertThrows(IllegalArgumentException.class, () -> ToadExtraCodecs.INTERPOLATION_CODEC.parse(JsonOps.INSTANCE, json));

        // This interpolation is never registered, so encoding has no type to write for it and is
        // expected to throw as well.
        Interpolation unregistered = new Interpolation() {
            public Codec<? extends Interpolation> codec() { return Codec.unit(this); }
            public float apply(float t) { return t; }
        };
        assertThrows(IllegalArgumentException.class, () -> ToadExtraCodecs.INTERPOLATION_CODEC.encodeStart(JsonOps.INSTANCE, unregistered));
    }

    @Test
    void veciStreamWritesCountAndVarIntsAndReadsBack() {
        ByteBuf buf = Unpooled.buffer();
        ToadExtraCodecs.VECI_STREAM.encode(buf, new Vec2i(1, 300));

        // The count 2 is byte 02, 1 is 01, and 300 (binary 1 0010 1100) splits into the low seven
        // bits 0x2C with the continuation bit set, giving ac, then the remaining 2, giving 02.
        assertEquals("0201ac02", ByteBufUtil.hexDump(buf));
        assertEquals(new Vec2i(1, 300), ToadExtraCodecs.VECI_STREAM.decode(buf));
    }

    @Test
    void streamListShorterThanMinimumFailsToDecode() {
        // A single zero byte declares an empty list, which is below the codec's minimum component
        // count, so decoding throws.
        ByteBuf buf = Unpooled.buffer().writeByte(0);
        assertThrows(DecoderException.class, () -> ToadExtraCodecs.VECI_STREAM.decode(buf));
    }
}
