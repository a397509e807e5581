// Stand-in for Minecraft (not served).
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.VarInt;

public class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    public static final StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    public static final StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);

    /** A VarInt count, then each element; a count above max fails either way. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return element -> StreamCodec.of(
            (buffer, list) -> {
                if (list.size() > max) {
                    throw new EncoderException(list.size() + " elements exceeded max size of: " + max);
                }
                VarInt.write(buffer, list.size());
                list.forEach(value -> element.encode(buffer, value));
            },
            buffer -> {
                int count = VarInt.read(buffer);
                if (count < 0 || count > max) {
                    throw new DecoderException(count + " elements exceeded max size of: " + max);
                }
                List<V> list = new ArrayList<>(Math.min(count, 65536));
                for (int i = 0; i < count; i++) {
                    list.add(element.decode(buffer));
                }
                return list;
            });
    }
}
