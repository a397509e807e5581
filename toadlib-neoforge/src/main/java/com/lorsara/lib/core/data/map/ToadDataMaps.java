/*
 * Declares a block data map type named "flammables" whose entries decode through Flammable.CODEC.
 * It registers that type on the mod event bus when NeoForge fires RegisterDataMapTypesEvent.
 */
package com.lorsara.lib.core.data.map;

import com.lorsara.lib.neoforge.ToadLib;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

@EventBusSubscriber(modid = "toadlib", bus = EventBusSubscriber.Bus.MOD)
public class ToadDataMaps {
    
    /**
     * Built once when the class loads; the provider and the registration both use this same
     * instance.
     */
    public static final DataMapType<Block, Flammable> FLAMMABLES = DataMapType.builder(
                   ToadLib.id("flammables"), Registries.BLOCK, Flammable.CODEC)
           .build();
    
    @SubscribeEvent
    private static void register(RegisterDataMapTypesEvent event) {
        // Without this registration the data map type would not be known, so its entries could not
        // be attached to blocks.
        event.register(FLAMMABLES);
    }
}
