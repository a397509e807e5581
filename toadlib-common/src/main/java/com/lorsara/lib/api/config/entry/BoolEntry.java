/*
 * A true/false config entry, stored and read back through Codec.BOOL.
 */
package com.lorsara.lib.api.config.entry;

import com.mojang.serialization.Codec;

public class BoolEntry extends ConfigEntry<Boolean, BoolEntry> {

    public BoolEntry(String key, boolean defaultValue) {
        super(key, defaultValue, Codec.BOOL);
    }
}
