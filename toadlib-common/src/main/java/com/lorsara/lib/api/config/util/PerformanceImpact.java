package com.lorsara.lib.api.config.util;

import net.minecraft.network.chat.Component;

/**
 * How much an entry, when on, improves performance.
 */
public enum PerformanceImpact {
    LOW_INCREASE("toadlib.config.impact.low_increase"),
    MEDIUM_INCREASE("toadlib.config.impact.medium_increase"),
    HIGH_INCREASE("toadlib.config.impact.high_increase");

    private final Component label;

    PerformanceImpact(String key) {
        this.label = Component.translatable(key);
    }

    /**
     * The text the config screen shows for this constant.
     */
    public Component label() {
        return label;
    }
}
