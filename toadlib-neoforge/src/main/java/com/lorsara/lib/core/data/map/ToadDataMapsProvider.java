/*
 * Data-generation provider that writes the flammables data map from a shared static map. Entries
 * must be put into FLAMMABLES before the generator calls gather. Each entry is then copied into
 * the builder for ToadDataMaps.FLAMMABLES.
 */
package com.lorsara.lib.core.data.map;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.concurrent.CompletableFuture;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.DataMapProvider;

@ParametersAreNonnullByDefault
public class ToadDataMapsProvider extends DataMapProvider {
    
    /**
     * Mutable shared state; a linked map keeps insertion order, so entries reach the builder in
     * the order they were added.
     */
    public static final Object2ObjectMap<Block, Flammable> FLAMMABLES = new Object2ObjectLinkedOpenHashMap<>();
    
    public ToadDataMapsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider) {
        super(output, provider);
    }
    
    @Override
    protected void gather(HolderLookup.Provider provider) {
        Builder<Flammable, Block> flammables = this.builder(ToadDataMaps.FLAMMABLES);
        // Each block is keyed by its built-in registry holder, so only blocks with such a holder
        // can be written here.
        FLAMMABLES.forEach((block, flammable) -> flammables.add(block.builtInRegistryHolder(), flammable, false));
    }
}
