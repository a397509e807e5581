package com.lorsara.lib.api.config.util;

import net.minecraft.network.chat.Component;

/**
 * What must reload before a changed entry takes effect.
 */
public enum HighlightWarning {
    RESOURCE_RELOAD("toadlib.config.warning.resource_reload"),
    WORLD_RELOAD("toadlib.config.warning.world_reload"),
    GAME_RELOAD("toadlib.config.warning.game_reload");

    private final Component label;

    HighlightWarning(String key) {
        this.label = Component.translatable(key);
    }

    /**
     * The text the config screen shows for this constant.
     */
    public Component label() {
        return label;
    }
}
