// Stand-in for Minecraft (not served).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    /**
     * One state per block, unlike Minecraft, where each property combination has its own.
     */
    private final BlockState defaultBlockState = new BlockState(this);
    /** Set when Blocks registers the block. */
    Holder.Reference<Block> builtInRegistryHolder;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) {
        return this.soundType;
    }

    public BlockState defaultBlockState() {
        return this.defaultBlockState;
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return this.builtInRegistryHolder;
    }
}
