/*
 * Event that collects custom spawners, each tied to a dimension key. Handlers add to a mutable
 * list through register, and the code that posts the event reads the same live list back.
 */
package com.lorsara.lib.api.event.custom;

import com.google.common.collect.Lists;
import com.lorsara.lib.api.util.CustomSpawnerHolder;

import java.util.List;

import net.neoforged.bus.api.Event;

public final class RegisterCustomSpawnersEvent extends Event {

    private final List<CustomSpawnerHolder> list = Lists.newArrayList();

    public <S extends CustomSpawnerHolder> void register(S spawner) {
        this.list.add(spawner);
    }

    public List<CustomSpawnerHolder> getSpawners() {
        return this.list;
    }
}
