// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Unlike Minecraft's IntTag, has no copy or accept methods.
 */
public record IntTag(int value) implements NumericTag {
    @Override
    public byte getId() {
        return TAG_INT;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(this.value);
    }

    @Override
    public Number getAsNumber() {
        return this.value;
    }
}
