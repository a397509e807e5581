/*
 * Flips a boolean entry on each press; the label comes from the on/off translation keys.
 */
package com.lorsara.lib.api.client.gui.widget;

import com.lorsara.lib.api.config.entry.BoolEntry;

import net.minecraft.network.chat.Component;

/**
 * Turns a BoolEntry ON and OFF.
 */
public class ToggleWidget extends ConfigEntryButton<Boolean> {

    public ToggleWidget(BoolEntry entry, int x, int y, int width, int height) {
        // With last position 1, false puts the knob at the track's left end and true at its right.
        super(entry, value -> !value, value -> value ? 1 : 0, 1,
                value -> Component.translatable(value ? "toadlib.config.on" : "toadlib.config.off"), x, y, width, height);
    }
}
