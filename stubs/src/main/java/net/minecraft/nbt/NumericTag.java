// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number getAsNumber();
}
