// Stand-in for NeoForge (not served): only what this project calls.
package net.neoforged.neoforge.registries.datamaps;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

/** Posted on the mod bus so that mods register their data map types. */
public class RegisterDataMapTypesEvent extends Event {
    private final List<DataMapType<?, ?>> types = new ArrayList<>();

    public void register(DataMapType<?, ?> type) {
        this.types.add(type);
    }

    /** Stand-in accessor: the types registered, in order. */
    public List<DataMapType<?, ?>> types() {
        return this.types;
    }
}
