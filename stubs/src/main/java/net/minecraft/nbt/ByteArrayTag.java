// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteArrayTag(byte[] value) implements Tag {
    @Override
    public byte getId() {
        return TAG_BYTE_ARRAY;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(this.value.length);
        output.write(this.value);
    }
}
