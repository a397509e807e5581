// Stand-in for Minecraft (not served).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/**
 * It holds only its block, with no property values.
 */
public class BlockState {
    private final Block owner;

    public BlockState(Block owner) {
        this.owner = owner;
    }

    public Block getBlock() {
        return this.owner;
    }
}
