// Stand-in for Minecraft (not served).
package net.minecraft.world.level.block;

/** The sounds a block makes; each constant stands for one set. */
public class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType WOOD = new SoundType();
    public static final SoundType AMETHYST = new SoundType();
    public static final SoundType AMETHYST_CLUSTER = new SoundType();
    public static final SoundType MEDIUM_AMETHYST_BUD = new SoundType();
    public static final SoundType LARGE_AMETHYST_BUD = new SoundType();

    private SoundType() {
    }
}
