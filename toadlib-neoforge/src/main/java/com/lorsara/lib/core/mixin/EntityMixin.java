/*
 * Mixes into Entity so entity types tagged NON_SWIMMABLE report that they cannot swim in any fluid
 * type. All other types keep the default IForgeEntity answer.
 */
package com.lorsara.lib.core.mixin;

import com.lorsara.lib.core.data.ToadlyTags;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Entity.class)
public abstract class EntityMixin implements IForgeEntity {

    @Shadow
    public abstract EntityType<?> m_6095_();

    @Override
    public boolean canSwimInFluidType(FluidType type) {
        if(this.m_6095_().m_204039_(ToadlyTags.ToadlyEntityTypeTags.NON_SWIMMABLE)) return false;
        return IForgeEntity.super.canSwimInFluidType(type);
    }
}
