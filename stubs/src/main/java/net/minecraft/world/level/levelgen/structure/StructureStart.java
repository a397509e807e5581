// Stand-in for Minecraft (not served).
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
}
