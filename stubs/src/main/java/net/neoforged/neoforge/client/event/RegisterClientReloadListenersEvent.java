// Stand-in for NeoForge (not served): only what this project calls.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

/** Posted on the mod bus so that mods add listeners run on each client resource reload. */
public class RegisterClientReloadListenersEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void registerReloadListener(PreparableReloadListener listener) {
        this.listeners.add(listener);
    }

    /** Stand-in accessor: the listeners registered, in order. */
    public List<PreparableReloadListener> listeners() {
        return this.listeners;
    }
}
