/*
 * Keeps six values given to the constructor and returns each through one overridden method of
 * class_1832. Five are returned as stored, while the class_1856 value comes from a Supplier that
 * is called only when method_8023 runs, so it is produced lazily rather than at construction.
 */
package com.lorsara.lib.api.item.enums;

import java.util.function.Supplier;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_6328;

@class_6328
@SuppressWarnings("deprecation")
public class ToadlyToolMaterial implements class_1832 {

    private final int level;
    private final int durability;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    /**
     * Read only in method_8023, so what it supplies need not exist when this object is made.
     */
    private final Supplier<class_1856> repairIngredient;

    /**
     * Values are stored without range checks, so zero or negative numbers reach the getters
     * unchanged.
     */
    public ToadlyToolMaterial(int levelIn, int durability, float speedIn, float damageIn, int enchantmentValueIn, Supplier<class_1856> repairIngredientIn) {
        this.level = levelIn;

        this.durability = durability;
        this.speed = speedIn;
        this.damage = damageIn;

        this.enchantmentValue = enchantmentValueIn;
        this.repairIngredient = repairIngredientIn;
    }

    @Override
    public int method_8025() {
        return this.durability;
    }

    @Override
    public float method_8027() {
        return this.speed;
    }

    @Override
    public float method_8028() { return this.damage; }

    @Override
    public int method_8024() {
        return this.level;
    }

    @Override
    public int method_8026() {
        return this.enchantmentValue;
    }

    @Override
    public class_1856 method_8023() {
        // The supplier runs on every call, so a supplier that builds new objects yields a fresh
        // one each time.
        return this.repairIngredient.get();
    }

}
