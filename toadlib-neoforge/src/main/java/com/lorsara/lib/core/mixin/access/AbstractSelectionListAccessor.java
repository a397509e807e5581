/*
 * Mixin accessor that reads a selection list's private scrolling flag once the list is cast to
 * this interface.
 */
package com.lorsara.lib.core.mixin.access;

import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractSelectionList.class)
public interface AbstractSelectionListAccessor {

    @Accessor
    boolean isScrolling();
}
