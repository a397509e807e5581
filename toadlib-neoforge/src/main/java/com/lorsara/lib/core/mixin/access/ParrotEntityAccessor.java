/*
 * Mixin accessor that reads the static map field_6822 on class_1453, keyed by class_1299 with
 * class_3414 values.
 */
package com.lorsara.lib.core.mixin.access;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1453;
import net.minecraft.class_3414;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1453.class)
public interface ParrotEntityAccessor {

    @Accessor("field_6822")
    static Map<class_1299<?>, class_3414> getMobSounds() {
        // Mixin supplies the real body, so reaching this throw means the accessor was not applied.
        throw new AssertionError();
    }
}
