/*
 * Mixin accessor that exposes a structure template pool's two element collections: the raw list of
 * element and weight pairs, and the expanded element list.
 */
package com.lorsara.lib.core.mixin.access;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StructureTemplatePool.class)
public interface StructureTemplatePoolAccessor {

    @Accessor
    List<Pair<StructurePoolElement, Integer>> getRawTemplates();

    /**
     * Accessors hand back the pool's own field objects, so changes made through them alter the
     * pool directly.
     */
    @Accessor
    ObjectArrayList<StructurePoolElement> getTemplates();
}
