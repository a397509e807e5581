/*
 * Counts container openers that are any living entity, not just players, using the inherited
 * f_155448_ counter; side effects fire only on the 0-to-1 and 1-to-0 transitions.
 */
package com.lorsara.lib.api.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class CrossEntityOpenersCounter extends ContainerOpenersCounter {


    public void incrementEntityOpeners(LivingEntity livingEntity, Level level, BlockPos pos, BlockState state) {
        // Post-increment leaves i as the count before this opener, so i == 0 means this is the
        // first one.
        int i = f_155448_++;
        if (i == 0) {
            this.m_142292_(level, pos, state);
            level.m_142346_(livingEntity, GameEvent.f_157803_, pos);
            this.m_155480_(level, pos, state);
        }

        // Runs on every call with the old and new counts, for example 2 then 3.
        this.m_142148_(level, pos, state, i, f_155448_);
    }

    public void decrementEntityOpeners(LivingEntity livingEntity, Level level, BlockPos pos, BlockState state) {
        // i keeps the old count while the zero test reads the updated field, so only a drop from 1
        // to 0 enters the block.
        int i = f_155448_--;
        if (f_155448_ == 0) {
            this.m_142289_(level, pos, state);
            level.m_142346_(livingEntity, GameEvent.f_157802_, pos);
        }

        this.m_142148_(level, pos, state, i, f_155448_);
    }
}
