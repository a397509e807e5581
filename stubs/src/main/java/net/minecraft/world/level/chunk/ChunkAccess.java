// Stand-in for Minecraft (not served).
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.blending.BlendingData;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** A chunk's structure starts and references, and its unsaved and light flags. */
public class ChunkAccess {
    private static final LongSet EMPTY_REFERENCE_SET = new LongOpenHashSet();

    private final Map<Structure, LongSet> structuresRefences = new HashMap<>();
    private final Map<Structure, StructureStart> structureStarts = new HashMap<>();
    protected volatile boolean unsaved;
    private volatile boolean lightCorrect;

    /**
     * Every argument is dropped here, so no position, sections, biomes, height or inhabited time
     * are kept, while Minecraft's ChunkAccess stores them.
     */
    public ChunkAccess(ChunkPos pos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, Registry<Biome> biomeRegistry, long inhabitedTime, LevelChunkSection[] sections, BlendingData blendingData) {
    }

    public Map<Structure, LongSet> getAllReferences() {
        return Collections.unmodifiableMap(this.structuresRefences);
    }

    public Map<Structure, StructureStart> getAllStarts() {
        return Collections.unmodifiableMap(this.structureStarts);
    }

    public void setAllStarts(Map<Structure, StructureStart> structureStarts) {
        this.structureStarts.clear();
        this.structureStarts.putAll(structureStarts);
        this.unsaved = true;
    }

    public void setAllReferences(Map<Structure, LongSet> structureReferences) {
        this.structuresRefences.clear();
        this.structuresRefences.putAll(structureReferences);
        this.unsaved = true;
    }

    public void setStartForStructure(Structure structure, StructureStart start) {
        this.structureStarts.put(structure, start);
        this.unsaved = true;
    }

    public void addReferenceForStructure(Structure structure, long reference) {
        this.structuresRefences.computeIfAbsent(structure, s -> new LongOpenHashSet()).add(reference);
        this.unsaved = true;
    }

    public LongSet getReferencesForStructure(Structure structure) {
        return this.structuresRefences.getOrDefault(structure, EMPTY_REFERENCE_SET);
    }

    public boolean isUnsaved() {
        return this.unsaved;
    }

    public void setUnsaved(boolean unsaved) {
        this.unsaved = unsaved;
    }

    public void setLightCorrect(boolean lightCorrect) {
        this.lightCorrect = lightCorrect;
        this.setUnsaved(true);
    }

    public boolean isLightCorrect() {
        return this.lightCorrect;
    }
}
