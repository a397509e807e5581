package com.lorsara.lib.api.config.entry;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * An entry holding one of the given constants; the config screen shows each by its symbol.
 */
public class EnumEntry<E extends Enum<E>> extends ConfigEntry<E, EnumEntry<E>> {

    private final E[] values;
    private final Function<E, Component> symbol;

    public EnumEntry(String key, E defaultValue, E[] values, Function<E, Component> symbol, Codec<E> codec) {
        super(key, defaultValue, codec);
        this.values = values.clone();
        this.symbol = symbol;
    }

    /**
     * The constants to choose from, in order; a copy.
     */
    public E[] values() {
        return values.clone();
    }

    public Component symbol(E value) {
        return symbol.apply(value);
    }
}
