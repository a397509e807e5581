// Stand-in for Minecraft (not served).
package net.minecraft.world.level.levelgen.structure.pools;

public class StructurePoolElement {
}
