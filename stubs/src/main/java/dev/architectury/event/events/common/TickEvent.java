// Stand-in for Architectury API (not served): only what this project calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface TickEvent {
    Event<LevelTick<ServerLevel>> SERVER_LEVEL_POST = new Event<>(listeners -> level -> listeners.forEach(l -> l.tick(level)));

    interface LevelTick<T extends Level> {
        void tick(T level);
    }
}
