// Stand-in for Architectury API (not served): only what this project calls.
package dev.architectury.registry;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** Listeners to run when the resources of a pack type (re)load. */
public class ReloadListenerRegistry {
    private static final Map<PackType, List<PreparableReloadListener>> LISTENERS = new EnumMap<>(PackType.class);

    public static void register(PackType type, PreparableReloadListener listener, Identifier id) {
        listeners(type).add(listener);
    }

    /** Stand-in accessor: the listeners registered for type, in order. */
    public static synchronized List<PreparableReloadListener> listeners(PackType type) {
        return LISTENERS.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
    }
}
