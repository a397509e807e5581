// Stand-in for Minecraft (not served).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

/** Pool elements with weights; templates holds each element as many times as its weight. */
public class StructureTemplatePool {
    private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
    private final ObjectArrayList<StructurePoolElement> templates = new ObjectArrayList<>();

    public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.rawTemplates = rawTemplates;
        for (Pair<StructurePoolElement, Integer> pair : rawTemplates) {
            for (int i = 0; i < pair.getSecond(); i++) {
                this.templates.add(pair.getFirst());
            }
        }
    }

    public int size() {
        return this.templates.size();
    }
}
