/*
 * Holds a stream codec for an optional ResourceLocation, written as a presence flag followed by
 * the location only when one is present.
 */
package com.lorsara.lib.api.util;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.network.VarInt;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ToadlyByteBufCodecs {

    public static final StreamCodec<ByteBuf, Optional<ResourceLocation>> OPTIONAL_RESOURCE_LOCATION = new StreamCodec<ByteBuf, Optional<ResourceLocation>>() {
        public Optional<ResourceLocation> m_318688_(ByteBuf byteBuf) {
            int i = VarInt.m_293637_(byteBuf);
            // Decoding mirrors the encoder: flag first, then the location. Any nonzero flag counts
            // as present.
            return i == 0 ? Optional.empty() : Optional.of(ResourceLocation.f_314488_.m_318688_(byteBuf));
        }

        public void m_318638_(ByteBuf byteBuf, Optional<ResourceLocation> optional) {
            // Presence flag; a single byte of 0 or 1 is a valid VarInt
            byteBuf.writeByte(optional.isPresent() ? 1 : 0);
            // An empty optional writes nothing after the flag, so Optional.empty() encodes as the
            // single byte 0.
            optional.ifPresent((resourceLocation) -> {
                ResourceLocation.f_314488_.m_318638_(byteBuf, resourceLocation);
            });
        }
    };
}
