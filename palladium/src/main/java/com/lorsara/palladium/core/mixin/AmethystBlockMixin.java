/*
 * Overrides the position-aware getSoundType on AmethystBlock, and so on its subclasses that don't
 * override it. Medium and large amethyst buds report their own bud sound types, and every other
 * state goes to Block's version.
 */
package com.lorsara.palladium.core.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AmethystBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(AmethystBlock.class)
public abstract class AmethystBlockMixin extends Block {

    /**
     * Needed only so the class compiles against Block's constructor.
     */
    public AmethystBlockMixin(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        // Example: a LARGE_AMETHYST_BUD state passes the outer check, fails the ternary test and
        // returns SoundType.LARGE_AMETHYST_BUD; small buds and clusters fall through to super.
        if (state.getBlock() == Blocks.MEDIUM_AMETHYST_BUD || state.getBlock() == Blocks.LARGE_AMETHYST_BUD) {
            return state.getBlock() == Blocks.MEDIUM_AMETHYST_BUD ? SoundType.MEDIUM_AMETHYST_BUD : SoundType.LARGE_AMETHYST_BUD;
        }
        return super.getSoundType(state, level, pos, entity);
    }
}
