// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.world.level.block;

/** The sounds a block makes; stood in for by a name. */
public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType AMETHYST = new SoundType("amethyst");
    public static final SoundType AMETHYST_CLUSTER = new SoundType("amethyst_cluster");
    public static final SoundType MEDIUM_AMETHYST_BUD = new SoundType("medium_amethyst_bud");
    public static final SoundType LARGE_AMETHYST_BUD = new SoundType("large_amethyst_bud");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
