/*
 * Mixin into BelowZeroRetrogen that, when fastBitSets is on, turns the missing-bedrock bit set
 * into a FastBitSet at three entry points: the codec, the constructor and read. The constructor
 * and read hooks check the flag on every call. The codec is replaced only once, at class load.
 */
package com.lorsara.palladium.core.mixin;

import com.mojang.serialization.Codec;
import com.lorsara.palladium.common.util.EmptyBitSet;
import com.lorsara.palladium.common.util.FastBitSet;
import com.lorsara.palladium.core.Palladium;

import java.util.BitSet;
import java.util.Optional;
import java.util.stream.LongStream;

import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.BelowZeroRetrogen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BelowZeroRetrogen.class)
public abstract class BelowZeroRetrogenMixin {
    /**
     * Mutable lets the constructor hook reassign this final field.
     */
    @Mutable
    @Shadow@Final
    private BitSet missingBedrock;

    /**
     * Mutable lets the static-initializer hook replace this final static codec.
     */
    @Mutable
    @Shadow@Final
    private static Codec<BitSet> BITSET_CODEC;

    /**
     * Runs after vanilla's static initializer has set the codec, so it overwrites it. The flag is
     * read once, so its value at class load fixes the codec for the session.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void redirectCodec(CallbackInfo ci) {
        if (Palladium.CONFIG.fastBitSets.get()) {
            // Decoding collects the stream into a long array for FastBitSet. Encoding streams
            // toLongArray of whatever BitSet it is given.
            BITSET_CODEC = Codec.LONG_STREAM.xmap((longStream) ->
                new FastBitSet(longStream.toArray()), bitSet -> LongStream.of(bitSet.toLongArray()));
        }
    }

    /**
     * Replaces missingBedrock after the constructor finishes. An absent Optional maps to the
     * shared EmptyBitSet instead of a fresh set.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void replaceMissingBedrock(ChunkStatus targetStatus, Optional<BitSet> missingBedrock, CallbackInfo ci) {
        if (Palladium.CONFIG.fastBitSets.get()) {
            this.missingBedrock = missingBedrock.isPresent() ? new FastBitSet(missingBedrock.get()) : EmptyBitSet.INSTANCE;
        }
    }

    /**
     * Swaps out BitSet.valueOf in read, so loaded data builds a FastBitSet from the same long
     * array.
     */
    @Redirect(method = "read", at = @At(value = "INVOKE", target = "Ljava/util/BitSet;valueOf([J)Ljava/util/BitSet;"))
    private static BitSet readWithLongBitSet(final long[] longArray) {
        if (Palladium.CONFIG.fastBitSets.get()) {
            return new FastBitSet(longArray);
        }
        // With the flag off, this makes the same call vanilla made.
        return BitSet.valueOf(longArray);
    }
}
