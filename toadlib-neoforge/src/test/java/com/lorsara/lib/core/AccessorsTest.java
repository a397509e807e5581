/*
 * Tests mixin accessor interfaces cast onto vanilla objects. The fire block's two accessors must
 * write into the same odds that getIgniteOdds and getBurnOdds read back. The structure pool
 * accessor must hand out the pool's own lists, not copies.
 */
package com.lorsara.lib.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lorsara.lib.core.mixin.access.FireBlockAccessor;
import com.lorsara.lib.core.mixin.access.StructureTemplatePoolAccessor;
import com.lorsara.lib.core.mixin.accessor.FireBlockInvoker;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.junit.jupiter.api.Test;

class AccessorsTest {

    @Test
    void fireBlockAccessorsSetFlammability() {
        // The accessor interfaces are cast onto this FireBlock instance, so both calls change the
        // shared fire block.
        FireBlock fire = (FireBlock) Blocks.FIRE;
        ((FireBlockAccessor) fire).callSetFlammable(Blocks.OAK_PLANKS, 5, 20);
        ((FireBlockInvoker) fire).addFlammable(Blocks.STONE, 15, 100);
        // Argument order is ignite odds first, then burn odds: 5 and 20 for oak planks.
        assertEquals(5, fire.getIgniteOdds(Blocks.OAK_PLANKS.defaultBlockState()));
        assertEquals(20, fire.getBurnOdds(Blocks.OAK_PLANKS.defaultBlockState()));
        // Stone was set through the second accessor, and its 100 must show up on the same fire
        // block.
        assertEquals(100, fire.getBurnOdds(Blocks.STONE.defaultBlockState()));
    }

    @Test
    void structureTemplatePoolAccessorGivesThePoolsOwnLists() {
        List<Pair<StructurePoolElement, Integer>> raw = List.of(Pair.of(new StructurePoolElement(), 2));
        StructureTemplatePool pool = new StructureTemplatePool(raw);
        StructureTemplatePoolAccessor accessor = (StructureTemplatePoolAccessor) pool;
        // assertSame shows the accessor returns the very list passed to the constructor.
        assertSame(raw, accessor.getRawTemplates());
        accessor.getTemplates().clear();
        // Clearing through the accessor empties the pool itself, so the list is live.
        assertEquals(0, pool.size());
    }
}
