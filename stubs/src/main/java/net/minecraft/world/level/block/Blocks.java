// Stand-in for Minecraft (not served).
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A few of the game's blocks, each registered under minecraft:<name>. */
public class Blocks {
    public static final Block STONE = register("stone", new Block(sound(SoundType.STONE)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(sound(SoundType.WOOD)));
    public static final Block FIRE = register("fire", new FireBlock(sound(SoundType.WOOD)));
    public static final Block AMETHYST_BLOCK = register("amethyst_block", new AmethystBlock(sound(SoundType.AMETHYST)));
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", new AmethystBlock(sound(SoundType.AMETHYST_CLUSTER)));
    /**
     * These buds sound as clusters here, while Minecraft gives each bud size its own sound type.
     */
    public static final Block LARGE_AMETHYST_BUD = register("large_amethyst_bud", new AmethystBlock(sound(SoundType.AMETHYST_CLUSTER)));
    public static final Block MEDIUM_AMETHYST_BUD = register("medium_amethyst_bud", new AmethystBlock(sound(SoundType.AMETHYST_CLUSTER)));
    public static final Block SMALL_AMETHYST_BUD = register("small_amethyst_bud", new AmethystBlock(sound(SoundType.AMETHYST_CLUSTER)));

    private static BlockBehaviour.Properties sound(SoundType soundType) {
        return BlockBehaviour.Properties.of().sound(soundType);
    }

    private static Block register(String name, Block block) {
        // This sets only the holder, while Minecraft also puts the block into the built-in block
        // registry.
        block.builtInRegistryHolder = new Holder.Reference<>(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)));
        return block;
    }
}
