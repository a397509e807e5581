/*
 * When the chunkOptimizations option is on, redirects ChunkAccess's structure bookkeeping and its
 * unsaved and light-correct flags to fields owned here. At construction the two structure maps are
 * replaced with fastutil hash maps, and later structure calls use them. Getters return
 * ImmutableHashMap instances built from the maps, and setters mark the chunk unsaved through an
 * AtomicBoolean. getUnsaved exposes that AtomicBoolean to code that sees the chunk as
 * AtomicChunkAccess. The option is checked on every call rather than cached.
 */
package com.lorsara.palladium.core.mixin;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.lorsara.palladium.common.util.AtomicChunkAccess;
import com.lorsara.palladium.common.util.ImmutableHashMap;
import com.lorsara.palladium.core.Palladium;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.Registry;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.levelgen.blending.BlendingData;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkAccess.class)
public abstract class ChunkAccessMixin implements AtomicChunkAccess {

    /**
     * One shared, immutable empty set, built on first use and returned for structures that have no
     * references.
     */
    @Unique
    private static final Supplier<LongSet> EMPTY_REF = Suppliers.memoize(LongSets::emptySet);

    @Shadow
    @Mutable@Final
    private Map<Structure, LongSet> structuresRefences;

    @Shadow
    @Mutable @Final
    private Map<Structure, StructureStart> structureStarts;

    @Shadow
    protected volatile boolean unsaved;

    /**
     * Starts false and is written only by the setLightCorrect hook.
     */
    @Unique
    private final AtomicBoolean palladium$lightCorrect = new AtomicBoolean(false);

    /**
     * Replaces the unsaved flag while the option is on; it starts false, and every structure or
     * light setter below sets it to true.
     */
    @Unique
    private final AtomicBoolean palladium$isUnsaved = new AtomicBoolean(false);

    /**
     * Runs at TAIL, after the constructor has finished, so any maps it built are replaced and
     * their contents are not carried over.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void mapReplaceInit(ChunkPos pos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, Registry<Biome> biomeRegistry, long inhabitedTime, LevelChunkSection[] sections, BlendingData blendingData, CallbackInfo ci) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            this.structureStarts = new Object2ObjectOpenHashMap<>();
            this.structuresRefences = new Object2ReferenceOpenHashMap<>();
        }
    }

    @Inject(method = "getAllReferences", at = @At("RETURN"), cancellable = true)
    public void getImmutableRefs(CallbackInfoReturnable<Map<Structure, LongSet>> cir) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            // Replaces the result the original method computed with an ImmutableHashMap built from
            // the live map.
            cir.setReturnValue(new ImmutableHashMap<>(this.structuresRefences));
        }
    }

    @Inject(method = "getAllStarts", at = @At("RETURN"), cancellable = true)
    public void getImmutableStarts(CallbackInfoReturnable<Map<Structure, StructureStart>> cir) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            cir.setReturnValue(new ImmutableHashMap<>(this.structureStarts));
        }
    }

    @Inject(method = "setAllStarts", at = @At("HEAD"), cancellable = true)
    public void setAllStrs(Map<Structure, StructureStart> allStarts, CallbackInfo ci) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            // Clearing before putAll makes the stored starts match the argument exactly;
            // cancelling then skips the original body.
            this.structureStarts.clear();
            this.structureStarts.putAll(allStarts);
            this.palladium$isUnsaved.set(true);
            ci.cancel();
        }
    }

    @Inject(method = "setAllReferences", at = @At("HEAD"), cancellable = true)
    public void setAllRefs(Map<Structure, LongSet> allReferences, CallbackInfo ci) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            this.structuresRefences.clear();
            this.structuresRefences.putAll(allReferences);
            this.palladium$isUnsaved.set(true);
            ci.cancel();
        }
    }

    @Inject(method = "setStartForStructure", at = @At("HEAD"), cancellable = true)
    public void putStructureStart(Structure structure, StructureStart pStart, CallbackInfo ci) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            // A later start for the same structure replaces the one stored, as in vanilla.
            this.structureStarts.put(structure, pStart);
            this.palladium$isUnsaved.set(true);
            ci.cancel();
        }
    }

    @Inject(method = "addReferenceForStructure", at = @At("HEAD"), cancellable = true)
    public void addRef(Structure structure, long reference, CallbackInfo ci) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            // The first reference to a structure creates its LongOpenHashSet, and adding a
            // reference already present leaves the set unchanged.
            this.structuresRefences.computeIfAbsent(structure, (s) -> new LongOpenHashSet()).add(reference);
            this.palladium$isUnsaved.set(true);
            ci.cancel();
        }
    }

    @Inject(method = "getReferencesForStructure", at = @At("HEAD"), cancellable = true)
    public void getRefsForStructure(Structure structure, CallbackInfoReturnable<LongSet> cir) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            // Returns the stored set itself, or the shared empty set when the structure has no
            // entry.
            cir.setReturnValue(this.structuresRefences.getOrDefault(structure, EMPTY_REF.get()));
        }
    }

    @Inject(method = "isUnsaved", at = @At("HEAD"), cancellable = true)
    public void atomicIsUnsaved(CallbackInfoReturnable<Boolean> cir) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            cir.setReturnValue(this.palladium$isUnsaved.get());
        }
    }

    @Inject(method = "setUnsaved", at = @At("HEAD"), cancellable = true)
    public void tryMarkAtomic(boolean unsaved, CallbackInfo ci) {
        if(Palladium.CONFIG.chunkOptimizations.get()) {
            // Stores the argument as given, so passing false clears the flag.
            this.palladium$isUnsaved.set(unsaved);
            ci.cancel();
        }
    }

    @Inject(method = "isUnsaved", at = @At("RETURN"), cancellable = true)
    public void atomicUnsaved(CallbackInfoReturnable<Boolean> cir) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            cir.setReturnValue(this.palladium$isUnsaved.get());
        }
    }

    @Inject(method = "setLightCorrect", at = @At("HEAD"), cancellable = true)
    public void setLightCorrect(boolean lightCorrect, CallbackInfo ci) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            this.palladium$lightCorrect.set(lightCorrect);
            // Like the structure setters, a light change also marks the chunk unsaved.
            this.palladium$isUnsaved.set(true);
            ci.cancel();
        }
    }

    @Inject(method = "isLightCorrect", at = @At("RETURN"), cancellable = true)
    public void atomicLightCorrect(CallbackInfoReturnable<Boolean> cir) {
        if (Palladium.CONFIG.chunkOptimizations.get()) {
            cir.setReturnValue(this.palladium$lightCorrect.get());
        }
    }

    @Override
    public AtomicBoolean getUnsaved() {
        return this.palladium$isUnsaved;
    }
}
