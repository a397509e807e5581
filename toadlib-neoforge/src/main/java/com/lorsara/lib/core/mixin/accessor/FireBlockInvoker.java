/*
 * Exposes FireBlock's setFlammable through a Mixin invoker, so other code can set how readily a
 * block catches and burns.
 */
package com.lorsara.lib.core.mixin.accessor;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FireBlock.class)
public interface FireBlockInvoker {
    
    /**
     * Call it on a FireBlock instance cast to this interface; Mixin routes addFlammable to
     * setFlammable.
     */
    @Invoker("setFlammable")
    public void addFlammable(Block block, int encouragement, int flammability);
}
