/*
 * Mixin accessor interface exposing two static fields of the target class as static getters, so
 * other code can read its sound map and ingredient set.
 */
package com.lorsara.lib.core.mixin.accessor;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1453;
import net.minecraft.class_1792;
import net.minecraft.class_3414;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1453.class)
public interface ParrotEntityAccessor 
{
    @Accessor("MOB_SOUNDS")
    public static Map<class_1299<?>, class_3414> getMobSounds() {throw new AssertionError();}

    @Accessor("TAMING_INGREDIENTS")
    public static Set<class_1792> getTamingIngredients() {throw new AssertionError();}
}
