/*
 * Container hooks told when a LivingEntity starts or stops using it; both default to doing
 * nothing.
 */
package com.lorsara.lib.api.blockentity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;

public interface ICrossEntityContainer extends Container {

    default void startEntityOpen(LivingEntity entity) {}

    default void stopEntityOpen(LivingEntity entity) {}

}
