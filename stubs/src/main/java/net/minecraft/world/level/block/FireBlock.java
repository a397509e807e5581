// Stand-in for Minecraft (not served).
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Keeps how readily fire spreads to (ignite odds) and burns away (burn odds) each block. */
public class FireBlock extends Block {
    private final Object2IntMap<Block> igniteOdds = new Object2IntOpenHashMap<>();
    private final Object2IntMap<Block> burnOdds = new Object2IntOpenHashMap<>();

    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    private void setFlammable(Block block, int encouragement, int flammability) {
        this.igniteOdds.put(block, encouragement);
        this.burnOdds.put(block, flammability);
    }

    /** Stand-in accessor: the block's flammability, 0 when not flammable. */
    public int getBurnOdds(BlockState state) {
        return this.burnOdds.getInt(state.getBlock());
    }

    /** Stand-in accessor: the block's encouragement, 0 when not flammable. */
    public int getIgniteOdds(BlockState state) {
        return this.igniteOdds.getInt(state.getBlock());
    }
}
