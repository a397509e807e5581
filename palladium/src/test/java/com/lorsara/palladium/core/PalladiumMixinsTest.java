/*
 * Checks Palladium's mixins through the behaviour of the classes they change, after one launcher
 * start that loads Palladium.CONFIG and writes its file. Tests that depend on a flag run inside
 * withFlag, which sets the shared config entry for the body and restores it afterwards, so the
 * other tests see the loaded values. Most flag-dependent behaviour is checked with the flag off as
 * well.
 */
package com.lorsara.palladium.core;

import static com.lorsara.palladium.core.Palladium.CONFIG;
import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.lib.api.config.entry.BoolEntry;
import com.lorsara.palladium.common.util.AtomicChunkAccess;
import com.lorsara.palladium.common.util.EmptyBitSet;
import com.lorsara.palladium.common.util.FastBitSet;
import com.lorsara.palladium.common.util.ImmutableHashMap;

import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.BelowZeroRetrogen;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.shapes.BitSetDiscreteVoxelShape;
import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Palladium's mixins, woven by the agent into the stand-in targets, with Palladium.CONFIG as loaded. */
class PalladiumMixinsTest {

    @BeforeAll
    static void start() {
        Launcher.start();
    }

    @Test
    void startingWritesTheConfigFileWithEveryEntry() throws Exception {
        // The launch itself writes this file; the serialised name of each of the 14 entries must
        // appear in it as a whole word.
        String file = Files.readString(Path.of("config/palladium_config.json5"));
        assertEquals(14, CONFIG.getEntries().size());
        for (var entry : CONFIG.getEntries()) {
            assertTrue(file.matches("(?s).*\\b" + entry.getSerializationName() + "\\b.*"), entry.getSerializationName());
        }
    }

    @Test
    void clientResourceReloadReadsTheEditedConfig() throws Exception {
        Path file = Path.of("config/palladium_config.json5");
        String saved = Files.readString(file);
        try {
            // A file holding one changed entry; firing every client reload listener must read it
            // back into CONFIG.
            Files.writeString(file, "{nbtOptimizations: false}");
            Launcher.clientReloadListeners().forEach(l -> l.reload(ResourceManager.EMPTY));
            assertFalse(CONFIG.nbtOptimizations.get());
        } finally {
            Files.writeString(file, saved);
            // Writing the file back does not reread it, so the in-memory value is reset by hand.
            CONFIG.nbtOptimizations.set(true);
        }
    }

    @Test
    void mediumAndLargeBudsGetTheirOwnSounds() {
        // Medium and large buds get their own sound types, while the small bud has the cluster's
        // sound and the block keeps its own.
        assertEquals(SoundType.MEDIUM_AMETHYST_BUD, sound(Blocks.MEDIUM_AMETHYST_BUD));
        assertEquals(SoundType.LARGE_AMETHYST_BUD, sound(Blocks.LARGE_AMETHYST_BUD));
        assertEquals(SoundType.AMETHYST_CLUSTER, sound(Blocks.SMALL_AMETHYST_BUD));
        assertEquals(SoundType.AMETHYST, sound(Blocks.AMETHYST_BLOCK));
    }

    @Test
    void quadsWithTheSameDataAreEqual() {
        // Quads compare by value: the same vertex ints, int argument and direction give equal
        // quads with equal hashes, so the set keeps one. Changing any of the three breaks
        // equality.
        BakedQuad quad = new BakedQuad(new int[] {1, 2, 3}, 0, Direction.UP);
        assertEquals(quad, new BakedQuad(new int[] {1, 2, 3}, 0, Direction.UP));
        assertEquals(1, new HashSet<>(List.of(quad, new BakedQuad(new int[] {1, 2, 3}, 0, Direction.UP))).size());
        assertNotEquals(quad, new BakedQuad(new int[] {1, 2, 4}, 0, Direction.UP));
        assertNotEquals(quad, new BakedQuad(new int[] {1, 2, 3}, 0, Direction.DOWN));
        assertNotEquals(quad, new BakedQuad(new int[] {1, 2, 3}, 1, Direction.UP));
    }

    /** The only test that loads BelowZeroRetrogen, so its codec is made with fastBitSets on. */
    @Test
    void retrogenStoresFastBitSetsAndTheSharedEmptySet() {
        withFlag(CONFIG.fastBitSets, true, () -> {
            // Word 0 is 0b1010, so bits 1 and 3 are set; word 1 is 1, so bit 64 is set.
            BitSet bits = BitSet.valueOf(new long[] {0b1010L, 1L});
            BitSet kept = new BelowZeroRetrogen(ChunkStatus.FULL, Optional.of(bits)).missingBedrock();
            assertInstanceOf(FastBitSet.class, kept);
            assertEquals(bits, kept);

            BelowZeroRetrogen none = new BelowZeroRetrogen(ChunkStatus.FULL, Optional.empty());
            // An absent set becomes the shared EmptyBitSet, which reports no holes and throws on
            // any change.
            assertSame(EmptyBitSet.INSTANCE, none.missingBedrock());
            assertFalse(none.hasBedrockHole(1, 0));
            assertThrows(UnsupportedOperationException.class, () -> none.missingBedrock().set(1));
            assertTrue(EmptyBitSet.INSTANCE.isEmpty());

            CompoundTag tag = new CompoundTag();
            tag.put("missing_bedrock", new LongArrayTag(new long[] {0b1010L, 1L}));
            // Reading the same long words from NBT also gives a FastBitSet.
            BelowZeroRetrogen read = BelowZeroRetrogen.read(tag);
            assertInstanceOf(FastBitSet.class, read.missingBedrock());
            // With bit index x + 16 * z, the holes at (1,0) and (3,0) come from bits 1 and 3 and
            // the hole at (0,4) from bit 64. (2,0) is bit 2, which is clear in 0b1010.
            assertTrue(read.hasBedrockHole(1, 0) && read.hasBedrockHole(3, 0) && read.hasBedrockHole(0, 4));
            assertFalse(read.hasBedrockHole(2, 0));

            // The codec on its own also decodes to a FastBitSet; 6 is 0b110, so bits 1 and 2 are
            // set.
            BitSet decoded = BelowZeroRetrogen.bitSetCodec().parse(NbtOps.INSTANCE, new LongArrayTag(new long[] {6L})).getOrThrow();
            assertInstanceOf(FastBitSet.class, decoded);
            assertEquals(BitSet.valueOf(new long[] {6L}), decoded);
        });
        // With the flag off, the given set is not replaced by a FastBitSet.
        withFlag(CONFIG.fastBitSets, false, () -> assertFalse(
            new BelowZeroRetrogen(ChunkStatus.FULL, Optional.of(new BitSet())).missingBedrock() instanceof FastBitSet));
    }

    @Test
    void voxelShapeStorageIsAFastBitSetOfEveryCell() {
        withFlag(CONFIG.fastBitSets, true, () -> {
            // A 16 by 16 by 16 shape has 4096 cells. BitSet.size() rounds up to whole 64-bit
            // words, and 4096 is exactly 64 words, so the storage fits every cell with none to
            // spare.
            BitSet storage = new BitSetDiscreteVoxelShape(16, 16, 16).storage();
            assertInstanceOf(FastBitSet.class, storage);
            assertEquals(4096, storage.size());
        });
        withFlag(CONFIG.fastBitSets, false, () ->
            assertFalse(new BitSetDiscreteVoxelShape(16, 16, 16).storage() instanceof FastBitSet));
    }

    @Test
    void chunkStructuresAndFlagsWithChunkOptimizations() {
        withFlag(CONFIG.chunkOptimizations, true, () -> {
            ChunkAccess chunk = chunk();
            // With the flag on, the private structure maps, read here by reflection, are fastutil
            // hash maps.
            assertInstanceOf(Object2ObjectOpenHashMap.class, field(chunk, "structureStarts"));
            assertInstanceOf(Object2ReferenceOpenHashMap.class, field(chunk, "structuresRefences"));

            Structure structure = new Structure();
            StructureStart second = new StructureStart();
            chunk.setStartForStructure(structure, new StructureStart());
            // A second start for the same structure replaces the first, and setting a start marks
            // the chunk unsaved.
            chunk.setStartForStructure(structure, second);
            assertSame(second, chunk.getAllStarts().get(structure));
            assertThrows(UnsupportedOperationException.class, () -> chunk.getAllStarts().remove(structure));
            assertTrue(chunk.isUnsaved());

            chunk.addReferenceForStructure(structure, 5L);
            // Adding 5 twice keeps one copy, as in any LongSet.
            chunk.addReferenceForStructure(structure, 5L);
            chunk.addReferenceForStructure(structure, 7L);
            assertEquals(LongSet.of(5L, 7L), chunk.getReferencesForStructure(structure));
            LongSet unknown = chunk.getReferencesForStructure(new Structure());
            // A structure with no references gets one shared set, the same object even from
            // another chunk, and that set refuses additions.
            assertSame(unknown, chunk().getReferencesForStructure(new Structure()));
            assertThrows(UnsupportedOperationException.class, () -> unknown.add(1L));

            var all = assertInstanceOf(ImmutableHashMap.class, chunk.getAllReferences());
            assertThrows(UnsupportedOperationException.class, () -> chunk.getAllReferences().put(structure, unknown));
            assertThrows(UnsupportedOperationException.class, () -> chunk.getAllReferences().clear());
            // Only one structure has references, so the read-only view holds one entry.
            assertEquals(1, all.size());

            // After the flag is cleared, setting light correctness marks the chunk unsaved again
            // through the same AtomicBoolean that getUnsaved exposes.
            chunk.setUnsaved(false);
            assertFalse(((AtomicChunkAccess) chunk).getUnsaved().get());
            chunk.setLightCorrect(true);
            assertTrue(chunk.isLightCorrect());
            assertTrue(((AtomicChunkAccess) chunk).getUnsaved().get());
            assertTrue(chunk.isUnsaved());
        });
    }

    @Test
    void chunkOptimizationsOffBringsVanillaBack() {
        withFlag(CONFIG.chunkOptimizations, false, () -> {
            ChunkAccess chunk = chunk();
            Structure structure = new Structure();
            StructureStart second = new StructureStart();
            chunk.setStartForStructure(structure, new StructureStart());
            chunk.setStartForStructure(structure, second);
            assertSame(second, chunk.getAllStarts().get(structure));
            assertFalse(chunk.getAllReferences() instanceof ImmutableHashMap);
            // With the flag off, a structure without references does not get fastutil's shared
            // empty set.
            assertNotSame(LongSets.emptySet(), chunk.getReferencesForStructure(structure));
            assertTrue(chunk.isUnsaved());
            // Setting a start still marks the chunk unsaved while the AtomicBoolean stays false,
            // so with the flag off isUnsaved does not read it.
            assertFalse(((AtomicChunkAccess) chunk).getUnsaved().get());
        });
    }

    private static SoundType sound(Block block) {
        return block.getSoundType(block.defaultBlockState(), null, null, null);
    }

    private static ChunkAccess chunk() {
        // Only the position is given; the test never uses the arguments passed as null or 0.
        return new ChunkAccess(new ChunkPos(0, 0), null, null, null, 0L, null, null);
    }

    private static Object field(ChunkAccess chunk, String name) throws ReflectiveOperationException {
        var field = ChunkAccess.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(chunk);
    }

    /**
     * Like Runnable, but it may throw a checked exception, so a lambda body can call field(),
     * which throws ReflectiveOperationException.
     */
    private interface Body {
        void run() throws Exception;
    }

    /** Runs body with the entry set to value, then puts the entry's value back. */
    private static void withFlag(BoolEntry entry, boolean value, Body body) {
        boolean was = entry.get();
        entry.set(value);
        try {
            body.run();
        } catch (Exception e) {
            // A checked exception fails the test as an AssertionError. The finally block still
            // restores the entry, so a failing test leaves the loaded value for the rest.
            throw new AssertionError(e);
        } finally {
            entry.set(was);
        }
    }
}
