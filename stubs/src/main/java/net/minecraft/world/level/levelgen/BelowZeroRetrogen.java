// Stand-in for Minecraft (not served).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Optional;
import java.util.stream.LongStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** Which columns of an old chunk miss their bedrock floor, one bit per column; no target status kept. */
public final class BelowZeroRetrogen {
    private static final Codec<BitSet> BITSET_CODEC = Codec.LONG_STREAM.xmap(longs -> BitSet.valueOf(longs.toArray()), bits -> LongStream.of(bits.toLongArray()));

    private final BitSet missingBedrock;

    public BelowZeroRetrogen(ChunkStatus targetStatus, Optional<BitSet> missingBedrock) {
        this.missingBedrock = missingBedrock.orElse(new BitSet(256));
    }

    /** From "missing_bedrock" (the bits' long words), if there. */
    public static BelowZeroRetrogen read(CompoundTag tag) {
        Optional<BitSet> missingBedrock = tag.get("missing_bedrock") instanceof LongArrayTag words
            ? Optional.of(BitSet.valueOf(words.value())) : Optional.empty();
        return new BelowZeroRetrogen(ChunkStatus.EMPTY, missingBedrock);
    }

    /** Stand-in accessor: the codec the bits are stored with. */
    public static Codec<BitSet> bitSetCodec() {
        return BITSET_CODEC;
    }

    /** Stand-in accessor: the bit set itself. */
    public BitSet missingBedrock() {
        return this.missingBedrock;
    }

    public boolean hasBedrockHole(int x, int z) {
        return this.missingBedrock.get((z & 15) * 16 + (x & 15));
    }
}
