/*
 * Container that living entities can open; both hooks default to no-ops, so implementers override
 * only what they need.
 */
package com.lorsara.lib.api.block.entity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;

public interface ICrossEntityContainer extends Container {

    default void startEntityOpen(LivingEntity pLivingEntity) {
    }

    default void stopEntityOpen(LivingEntity pLivingEntity) {
    }

}
