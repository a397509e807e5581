/*
 * Tracks how many living entities have this container open in the inherited count f_155448_,
 * calling the inherited hooks and posting a game event only when the first opener arrives or the
 * last one leaves.
 */
package com.lorsara.lib.api.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class CrossEntityOpenersCounter extends ContainerOpenersCounter {

    public void incrementEntityOpeners(LivingEntity entity, Level world, BlockPos blockPos, BlockState state) {
        // Post-increment keeps the old count in i, so i of 0 means nobody had it open before: 0
        // becomes 1 and the branch runs.
        int i = this.f_155448_++;
        if (i == 0) {
            this.m_142292_(world, blockPos, state);
            world.m_142346_(entity, GameEvent.f_157803_, blockPos);
            this.m_155480_(world, blockPos, state);
        }

        this.m_142148_(world, blockPos, state, i, this.f_155448_);
    }

    public void decrementEntityOpeners(LivingEntity entity, Level world, BlockPos blockPos, BlockState state) {
        // The old count stays in i, but the test reads the new count, so 1 becomes 0 and the
        // branch runs.
        int i = this.f_155448_--;
        if (this.f_155448_ == 0) {
            this.m_142289_(world, blockPos, state);
            world.m_142346_(entity, GameEvent.f_157802_, blockPos);
        }

        // Runs on every call with old and new counts, e.g. 1 and 0.
        this.m_142148_(world, blockPos, state, i, this.f_155448_);
    }
}
