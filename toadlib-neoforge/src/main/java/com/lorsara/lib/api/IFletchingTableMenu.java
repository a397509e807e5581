/*
 * Contract for a fletching-table menu covering block checks, result pickup and take handling,
 * result creation, and quick-move routing to an extra slot.
 */
package com.lorsara.lib.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface IFletchingTableMenu{

    boolean isValidBlock(BlockState state);

    boolean mayPickup(Player player, boolean has);

    void onTake(Player player, ItemStack stack);

    void createResult();

    boolean shouldQuickMoveToAdditionalSlot(ItemStack stack);
}
