// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** The NBT binary form: type byte, name (empty here), payload; big-endian, modified UTF-8 strings. */
public class NbtIo {

    public static void writeUnnamedTag(Tag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        if (tag.getId() != Tag.TAG_END) {
            output.writeUTF("");
            tag.write(output);
        }
    }

    public static Tag readAnyTag(DataInput input, NbtAccounter accounter) throws IOException {
        byte type = input.readByte();
        if (type == Tag.TAG_END) {
            return EndTag.INSTANCE;
        }
        accounter.accountBytes(2 + input.readUTF().length());
        return readPayload(type, input, accounter);
    }

    private static Tag readPayload(byte type, DataInput input, NbtAccounter accounter) throws IOException {
        switch (type) {
            case Tag.TAG_END:
                return EndTag.INSTANCE;
            case Tag.TAG_BYTE:
                accounter.accountBytes(1);
                return new ByteTag(input.readByte());
            case Tag.TAG_INT:
                accounter.accountBytes(4);
                return new IntTag(input.readInt());
            case Tag.TAG_LONG:
                accounter.accountBytes(8);
                return new LongTag(input.readLong());
            case Tag.TAG_FLOAT:
                accounter.accountBytes(4);
                return new FloatTag(input.readFloat());
            case Tag.TAG_DOUBLE:
                accounter.accountBytes(8);
                return new DoubleTag(input.readDouble());
            case Tag.TAG_STRING: {
                String value = input.readUTF();
                accounter.accountBytes(2 + (long) value.length());
                return new StringTag(value);
            }
            case Tag.TAG_LIST: {
                // An END element type with a positive count reads on here as END elements, unlike
                // Minecraft, which throws for a list with no element type.
                byte elementType = input.readByte();
                int length = input.readInt();
                accounter.accountBytes(5 + 4L * length);
                accounter.pushDepth();
                ListTag list = new ListTag();
                for (int i = 0; i < length; i++) {
                    list.add(readPayload(elementType, input, accounter));
                }
                accounter.popDepth();
                return list;
            }
            case Tag.TAG_COMPOUND: {
                accounter.pushDepth();
                CompoundTag compound = new CompoundTag();
                byte entryType;
                while ((entryType = input.readByte()) != Tag.TAG_END) {
                    String key = input.readUTF();
                    accounter.accountBytes(1 + 2 + (long) key.length());
                    compound.put(key, readPayload(entryType, input, accounter));
                }
                accounter.popDepth();
                return compound;
            }
            case Tag.TAG_LONG_ARRAY: {
                int length = input.readInt();
                accounter.accountBytes(4 + 8L * length);
                long[] longs = new long[length];
                for (int i = 0; i < length; i++) {
                    longs[i] = input.readLong();
                }
                return new LongArrayTag(longs);
            }
            // Short, byte array and int array tags also land here and throw, unlike Minecraft,
            // which reads them.
            default:
                throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
