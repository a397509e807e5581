package com.lorsara.lib.api.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Functional interface that loads {@link SavedData} from a compound tag for a server level.
 */
@FunctionalInterface
public interface LoadableSavedData<T extends SavedData> {

    /**
     * Gets the level along with the tag, so loaders can use level state while decoding.
     */
    T load(ServerLevel level, CompoundTag compoundTag);
}
