/*
 * Mixin invoker that calls the fire block's setFlammable method, so other code can give a block
 * its fire encouragement and flammability values.
 */
package com.lorsara.lib.core.mixin.access;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FireBlock.class)
public interface FireBlockAccessor {

    @Invoker
    void callSetFlammable(Block block, int encouragement, int flammability);
}
