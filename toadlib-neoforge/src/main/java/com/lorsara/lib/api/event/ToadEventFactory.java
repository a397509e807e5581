/*
 * Static helpers that post a chunk-tick Start or End event on the global Forge event bus, carrying
 * the given server level and chunk.
 */
package com.lorsara.lib.api.event;

import com.lorsara.lib.api.event.custom.ChunkTickEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;

public final class ToadEventFactory {

    /**
     * Builds a new Start event for each call.
     */
    public static void onChunkTickStart(ServerLevel world, LevelChunk chunkIn) {

        MinecraftForge.EVENT_BUS.post(new ChunkTickEvent.Start(world, chunkIn));
    }

    public static void onChunkTickEnd(ServerLevel world, LevelChunk chunkIn) {

        MinecraftForge.EVENT_BUS.post(new ChunkTickEvent.End(world, chunkIn));
    }
}
