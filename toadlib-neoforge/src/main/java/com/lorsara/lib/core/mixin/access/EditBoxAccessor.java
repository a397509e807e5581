/*
 * Mixin accessor that reads an edit box's private text colour through a cast to this interface.
 */
package com.lorsara.lib.core.mixin.access;

import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EditBox.class)
public interface EditBoxAccessor {

    @Accessor
    int getTextColor();
}
