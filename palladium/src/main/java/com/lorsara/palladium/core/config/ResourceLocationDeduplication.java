/*
 * Holds the deduplication setting as a two-value enum with a string codec. Encoding writes a
 * constant's lower-case name; decoding looks the text up among the constants and turns anything
 * unmatched into an error instead of a default.
 */
package com.lorsara.palladium.core.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * Whether resource locations are deduplicated: NONE turns it off, ALL (the default) dedups them.
 * Stored by its lower-case name, e.g. "all".
 */
public enum ResourceLocationDeduplication {
    NONE,
    ALL;

    public static final Codec<ResourceLocationDeduplication> CODEC = Codec.STRING.comapFlatMap(
            ResourceLocationDeduplication::byName, ResourceLocationDeduplication::getSerializedName);

    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public Component symbol() {
        return Component.translatable("palladium.config.resource_location_deduplication." + this.getSerializedName());
    }

    private static DataResult<ResourceLocationDeduplication> byName(String name) {
        for (ResourceLocationDeduplication value : values()) {
            // The match is exact, so "All" or "ALL" in the file fails to decode; only "none" and
            // "all" are accepted.
            if (value.getSerializedName().equals(name)) return DataResult.success(value);
        }
        return DataResult.error(() -> "Unknown resource location deduplication: " + name);
    }
}
