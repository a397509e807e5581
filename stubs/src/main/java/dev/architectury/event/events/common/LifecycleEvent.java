// Stand-in for Architectury API (not served): only what this project calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.level.ServerLevel;

public interface LifecycleEvent {
    /** Fired once the mods are constructed and set up. */
    Event<InstanceState> SETUP = new Event<>(listeners -> () -> listeners.forEach(InstanceState::stateChanged));
    Event<ServerLevelState> SERVER_LEVEL_LOAD = new Event<>(listeners -> level -> listeners.forEach(l -> l.act(level)));

    interface InstanceState {
        void stateChanged();
    }

    interface ServerLevelState {
        void act(ServerLevel level);
    }
}
