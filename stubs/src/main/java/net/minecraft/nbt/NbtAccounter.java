// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

/** Limits how many bytes and how deep nesting one read may take. */
public class NbtAccounter {
    private final long quota;
    private final int maxDepth;
    private long usage;
    private int depth;

    public NbtAccounter(long quota, int maxDepth) {
        this.quota = quota;
        this.maxDepth = maxDepth;
    }

    /** 100 MiB, 512 levels deep. */
    public static NbtAccounter uncompressedQuota() {
        return new NbtAccounter(104857600L, 512);
    }

    public void accountBytes(long bytes) {
        this.usage += bytes;
        if (this.usage > this.quota) {
            throw new NbtAccounterException("Tried to read NBT tag that was too big; tried to allocate: " + this.usage + " bytes where max allowed: " + this.quota);
        }
    }

    public void pushDepth() {
        if (++this.depth > this.maxDepth) {
            throw new NbtAccounterException("Tried to read NBT tag with too high complexity, depth > " + this.maxDepth);
        }
    }

    public void popDepth() {
        this.depth--;
    }
}
