// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

import java.io.DataOutput;

/** No value: ends a compound in the binary form, and is NbtOps' empty value. */
public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }

    @Override
    public byte getId() {
        return TAG_END;
    }

    @Override
    public void write(DataOutput output) {
    }
}
