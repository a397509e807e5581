// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Equals compares array references, unlike Minecraft's contents check.
 */
public record LongArrayTag(long[] value) implements Tag {
    @Override
    public byte getId() {
        return TAG_LONG_ARRAY;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(this.value.length);
        for (long l : this.value) {
            output.writeLong(l);
        }
    }
}
