/*
 * Mixin accessor that reads a tooltip's private message component; the annotation names the field
 * because getMsg does not match it.
 */
package com.lorsara.lib.core.mixin.access;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Tooltip.class)
public interface TooltipAccessor {

    @Accessor("message")
    Component getMsg();
}
