// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** One NBT value; getId() is its type byte in the binary form. */
public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_LONG_ARRAY = 12;

    byte getId();

    /** Writes the payload only: no type byte, no name. */
    void write(DataOutput output) throws IOException;
}
