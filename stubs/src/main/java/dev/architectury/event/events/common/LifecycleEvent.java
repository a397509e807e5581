// Stand-in for Architectury API (not served): only what this project calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.level.ServerLevel;

public interface LifecycleEvent {
    /** Fired once the mods are constructed and set up. */
    Event<InstanceState> SETUP = new Event<>(listeners -> () -> listeners.forEach(InstanceState::stateChanged));
    /** Fired when a server level loads. */
    Event<ServerLevelState> SERVER_LEVEL_LOAD = new Event<>(listeners -> level -> listeners.forEach(l -> l.act(level)));

    @FunctionalInterface
    interface InstanceState {
        void stateChanged();
    }

    @FunctionalInterface
    interface ServerLevelState {
        void act(ServerLevel level);
    }
}
