/*
 * Cancelable server-side tick event that carries the level and the chunk being ticked. The
 * constructor is private, so only the nested Start and End subclasses can create instances, and
 * each one fixes its phase. Listeners pick a phase by subscribing to one subclass or by checking
 * the inherited phase.
 */
package com.lorsara.lib.api.event.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.fml.LogicalSide;

@Cancelable
public class ChunkTickEvent extends TickEvent {

    private final ServerLevel serverLevel;
    private final LevelChunk chunk;

    private ChunkTickEvent(Phase phase, ServerLevel world, LevelChunk chunk) {

        // Type and side are always SERVER, whatever the caller passes.
        super(Type.SERVER, LogicalSide.SERVER, phase);

        this.serverLevel = world;
        this.chunk = chunk;
    }

    public ServerLevel getServerLevel() {
        return serverLevel;
    }

    public LevelChunk getChunk() {
        return chunk;
    }

    public static class Start extends ChunkTickEvent {

        public Start(ServerLevel world, LevelChunk chunk) {
            super(Phase.START, world, chunk);
        }
    }

    public static class End extends ChunkTickEvent {

        public End(ServerLevel world, LevelChunk chunk) {
            super(Phase.END, world, chunk);
        }
    }
}
