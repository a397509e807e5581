package com.lorsara.lib.api.config.util;

import net.minecraft.network.chat.Component;

/**
 * The separator style of a page on the config screen.
 */
public enum PageSeparateLine {
    CIRCLE("toadlib.config.line.circle"),
    EMPTY_CIRCLE("toadlib.config.line.empty_circle");

    private final Component label;

    PageSeparateLine(String key) {
        this.label = Component.translatable(key);
    }

    /**
     * The text the config screen shows for this constant.
     */
    public Component label() {
        return label;
    }
}
