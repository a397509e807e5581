/*
 * Holds one optional entity of type T as its ice cube; both accessors allow null.
 */
package com.lorsara.lib.api;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public interface IFreezer<T extends Entity> {
    @Nullable
    T getIceCube();

    void setIceCube(@Nullable T cube);
}
