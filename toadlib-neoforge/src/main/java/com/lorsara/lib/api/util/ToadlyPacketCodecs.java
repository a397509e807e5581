/*
 * Defines a shared codec for an Optional class_2960. encode writes a presence byte and then, only
 * when a value is present, the value itself through class_2960.field_48267. decode reads the flag
 * first and then the payload, in the same order.
 */
package com.lorsara.lib.api.util;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_8703;
import net.minecraft.class_9139;

public class ToadlyPacketCodecs {
    public static final class_9139<ByteBuf, Optional<class_2960>> OPTIONAL_IDENTIFIER = new class_9139<ByteBuf, Optional<class_2960>>()
    {
        @Override
        public Optional<class_2960> decode(ByteBuf buf) {
            int i = class_8703.method_53016(buf);
            // Any nonzero flag counts as present. On zero nothing more is read, so the payload
            // must directly follow the flag.
            return i == 0 ? Optional.empty() : Optional.of((class_2960) class_2960.field_48267.decode(buf));
        }

        @Override
        public void encode(ByteBuf buf, Optional<class_2960> value) {
            // Presence flag as a single-byte var int (0 or 1), read back by decode
            buf.writeByte(value.isPresent() ? 1 : 0);
            value.ifPresent((value_ -> class_2960.field_48267.encode(buf, value_)));
        }
    };
}
