/*
 * Exposes an object's synced entity data through one shared accessor.
 */
package com.lorsara.lib.api.entity;

import net.minecraft.network.syncher.SynchedEntityData;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface EntityDataContainer {

    /**
     * Must not return null, as the annotation declares.
     */
    @NotNull SynchedEntityData getData();
}
