package com.lorsara.lib.api.config.util;

import com.lorsara.lib.api.config.entry.ConfigEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * A titled group of entries on the config screen; ToadConfig.register fills it.
 */
public class ConfigPage {

    private final Component title;
    private final PageSeparateLine separateLine;
    private final List<ConfigEntry<?, ?>> entries = new ArrayList<>();

    public ConfigPage(Component title, PageSeparateLine separateLine) {
        this.title = title;
        this.separateLine = separateLine;
    }

    public Component title() {
        return title;
    }

    public PageSeparateLine separateLine() {
        return separateLine;
    }

    /**
     * The page's entries in registration order; the list itself, which ToadConfig adds to.
     */
    public List<ConfigEntry<?, ?>> entries() {
        return entries;
    }
}
