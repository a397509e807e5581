// Stand-in for Minecraft (not served).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Unlike Minecraft's, no sound on projectile hit.
 */
public class AmethystBlock extends Block {
    public AmethystBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
