// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Optional;
import java.util.stream.LongStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** Which columns of an old chunk miss their bedrock floor (one bit per column, 16 x 16). */
public final class BelowZeroRetrogen {
    private static final Codec<BitSet> BITSET_CODEC = Codec.LONG_STREAM.xmap(longs -> BitSet.valueOf(longs.toArray()), bits -> LongStream.of(bits.toLongArray()));

    private final ChunkStatus targetStatus;
    private final BitSet missingBedrock;

    public BelowZeroRetrogen(ChunkStatus targetStatus, Optional<BitSet> missingBedrock) {
        this.targetStatus = targetStatus;
        this.missingBedrock = missingBedrock.orElse(new BitSet(256));
    }

    /** From "target_status" (a status name) and "missing_bedrock" (the bits' long words), each optional. */
    public static BelowZeroRetrogen read(CompoundTag tag) {
        ChunkStatus status = tag.get("target_status") instanceof StringTag name ? ChunkStatus.byName(name.value()) : ChunkStatus.EMPTY;
        Optional<BitSet> missingBedrock = tag.get("missing_bedrock") instanceof LongArrayTag words
            ? Optional.of(BitSet.valueOf(words.value())) : Optional.empty();
        return new BelowZeroRetrogen(status, missingBedrock);
    }

    /** Stand-in accessor: the codec the bits are stored with. */
    public static Codec<BitSet> bitSetCodec() {
        return BITSET_CODEC;
    }

    /** Stand-in accessor: the bit set itself. */
    public BitSet missingBedrock() {
        return this.missingBedrock;
    }

    public ChunkStatus targetStatus() {
        return this.targetStatus;
    }

    public boolean hasBedrockHole(int x, int z) {
        return this.missingBedrock.get((z & 15) * 16 + (x & 15));
    }
}
