// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number getAsNumber();
}
