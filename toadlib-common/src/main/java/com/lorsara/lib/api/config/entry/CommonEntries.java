/*
 * Static factories for config entries; createEnum passes its arguments unchanged to the EnumEntry
 * constructor, which copies the values array.
 */
package com.lorsara.lib.api.config.entry;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CommonEntries {

    private CommonEntries() {}

    public static <E extends Enum<E>> EnumEntry<E> createEnum(String key, E defaultValue, E[] values, Function<E, Component> symbol, Codec<E> codec) {
        return new EnumEntry<>(key, defaultValue, values, symbol, codec);
    }
}
