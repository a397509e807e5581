// Stand-in for Minecraft (not served).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Ints as 7-bit groups, lowest group first, each byte's high bit marking that another follows;
 * at most 5 bytes.
 */
public class VarInt {
    private static final int MAX_VARINT_SIZE = 5;

    public static int read(ByteBuf buffer) {
        int value = 0;
        int bytes = 0;
        byte b;
        do {
            b = buffer.readByte();
            value |= (b & 0x7F) << bytes++ * 7;
            if (bytes > MAX_VARINT_SIZE) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    public static ByteBuf write(ByteBuf buffer, int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
        return buffer;
    }
}
