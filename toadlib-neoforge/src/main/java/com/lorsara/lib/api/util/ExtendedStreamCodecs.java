/*
 * Holds network StreamCodecs for small vector records and optional primitives over a Netty
 * ByteBuf. Each encoder writes fields in a fixed order, and its decoder reads them back in that
 * same order with nothing in between. The first six codecs write fixed-width fields with no tag.
 * The OptionalFloat and OptionalDouble codecs put a boolean presence byte before the value. The
 * last codec drops the flag and packs emptiness into the number itself through VarLong.
 */
package com.lorsara.lib.api.util;

import com.lorsara.lib.mtjava.floats.OptionalFloat;
import com.lorsara.lib.mtjava.math.vec.Vec1d;
import com.lorsara.lib.mtjava.math.vec.Vec1f;
import com.lorsara.lib.mtjava.math.vec.Vec1i;
import com.lorsara.lib.mtjava.math.vec.Vec2d;
import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.util.VarLong;

import io.netty.buffer.ByteBuf;

import java.util.OptionalDouble;

import net.minecraft.network.codec.StreamCodec;

public class ExtendedStreamCodecs {
    
    public static final StreamCodec<ByteBuf, Vec1d> VEC_1D = StreamCodec.of(
            (buf, vec) -> buf.writeDouble(vec.x()),
            buf -> new Vec1d(buf.readDouble())
    );

    public static final StreamCodec<ByteBuf, Vec1f> VEC_1F = StreamCodec.of(
            (buf, vec) -> buf.writeFloat(vec.x()),
            buf -> new Vec1f(buf.readFloat())
    );

    public static final StreamCodec<ByteBuf, Vec1i> VEC_1I = StreamCodec.of(
            (buf, vec) -> buf.writeInt(vec.x()),
            buf -> new Vec1i(buf.readInt())
    );

    /**
     * Java evaluates constructor arguments left to right, so the first readDouble becomes x and
     * the second becomes y, matching the write order.
     */
    public static final StreamCodec<ByteBuf, Vec2d> VEC_2D = StreamCodec.of(
            (buf, vec) -> {
                buf.writeDouble(vec.x());
                buf.writeDouble(vec.y());
            },
            buf -> new Vec2d(buf.readDouble(), buf.readDouble())
    );

    public static final StreamCodec<ByteBuf, Vec2f> VEC_2F = StreamCodec.of(
            (buf, vec) -> {
                buf.writeFloat(vec.x());
                buf.writeFloat(vec.y());
            },
            buf -> new Vec2f(buf.readFloat(), buf.readFloat())
    );

    public static final StreamCodec<ByteBuf, Vec2i> VEC_2I = StreamCodec.of(
            (buf, vec) -> {
                buf.writeInt(vec.x());
                buf.writeInt(vec.y());
            },
            buf -> new Vec2i(buf.readInt(), buf.readInt())
    );
    
    /**
     * An empty value writes only the flag byte, so the decoder must check the flag before reading
     * a float, or it would consume the next field's bytes.
     */
    public static final StreamCodec<ByteBuf, OptionalFloat> OPTIONAL_FLOAT = StreamCodec.of(
            (buf, optional) -> {
                if(optional.isPresent()) {
                    buf.writeBoolean(true);
                    buf.writeFloat(optional.getAsFloat());
                } else {
                    buf.writeBoolean(false);
                }
            },
            buf -> {
                if(buf.readBoolean()) {
                    return OptionalFloat.of(buf.readFloat());
                }
                return OptionalFloat.empty();
            }
    );
    
    /**
     * Same layout as OPTIONAL_FLOAT, but with an eight-byte double after a true flag.
     */
    public static final StreamCodec<ByteBuf, OptionalDouble> OPTIONAL_DOUBLE = StreamCodec.of(
            (buf, optional) -> {
                if(optional.isPresent()) {
                    buf.writeBoolean(true);
                    buf.writeDouble(optional.getAsDouble());
                } else {
                    buf.writeBoolean(false);
                }
            },
            buf -> {
                if(buf.readBoolean()) {
                    return OptionalDouble.of(buf.readDouble());
                }
                return OptionalDouble.empty();
            }
    );
    
    // Zero encodes an empty value; present values are shifted up by one.
    public static final StreamCodec<ByteBuf, OptionalDouble> OPTIONAL_UNSIGNED_DOUBLE = StreamCodec.of(
            (buf, optional) -> {
                // Empty becomes orElse(-1) + 1 = 0, and a present 2.5 is written as 3.5.
                VarLong.writeDouble(buf, optional.orElse(-1) + 1);
            },
            buf -> {
                double d = VarLong.readDouble(buf);
                // Reversing the shift, 3.5 decodes to 2.5, and any decoded 0 becomes empty.
                return d == 0 ? OptionalDouble.empty() : OptionalDouble.of(d - 1);
            }
    );
}
