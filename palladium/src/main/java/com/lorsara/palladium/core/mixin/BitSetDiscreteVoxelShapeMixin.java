/*
 * When the fastBitSets option is on, replaces the BitSet that the (III) constructor of
 * BitSetDiscreteVoxelShape creates with a FastBitSet of one bit per voxel. The option is read as
 * each shape is built, so shapes made before a change keep their earlier storage.
 */
package com.lorsara.palladium.core.mixin;

import com.lorsara.palladium.common.util.FastBitSet;
import com.lorsara.palladium.core.Palladium;

import java.util.BitSet;

import net.minecraft.world.phys.shapes.BitSetDiscreteVoxelShape;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BitSetDiscreteVoxelShape.class)
public abstract class BitSetDiscreteVoxelShapeMixin {
    @Shadow
    @Final
    @Mutable
    private BitSet storage;

    @Inject(method = "<init>(III)V", at = @At("TAIL"))
    private void redirect(int xSize, int ySize, int zSize, CallbackInfo ci) {
        if (Palladium.CONFIG.fastBitSets.get()) {
            // Runs at TAIL, so it discards the constructor's BitSet; a 16×16×16 shape gets 4096
            // bits, and the size is an int product.
            this.storage = new FastBitSet(xSize * ySize * zSize);
        }
    }

}
