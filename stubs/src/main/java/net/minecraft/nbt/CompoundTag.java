// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named tags, in insertion order. */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    /** Each entry as type byte, name, payload (END values have no place there); then TAG_END. */
    @Override
    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
            if (entry.getValue().getId() != TAG_END) {
                output.writeByte(entry.getValue().getId());
                output.writeUTF(entry.getKey());
                entry.getValue().write(output);
            }
        }
        output.writeByte(TAG_END);
    }

    public Tag put(String key, Tag tag) {
        return this.tags.put(key, tag);
    }

    public Tag get(String key) {
        return this.tags.get(key);
    }

    public void remove(String key) {
        this.tags.remove(key);
    }

    public Set<String> keySet() {
        return this.tags.keySet();
    }

    @Override
    public String toString() {
        return this.tags.toString();
    }
}
