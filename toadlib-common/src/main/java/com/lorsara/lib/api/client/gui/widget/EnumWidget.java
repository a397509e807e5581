/*
 * Cycles an enum config entry to the next constant on each press, in the order entry.values()
 * gives, wrapping from the last back to the first; the knob sits at the constant's index.
 */
package com.lorsara.lib.api.client.gui.widget;

import com.lorsara.lib.api.config.entry.EnumEntry;

import java.util.List;

/**
 * Cycles an EnumEntry through its values, labelled by the entry's symbols.
 */
public class EnumWidget<E extends Enum<E>> extends ConfigEntryButton<E> {

    public EnumWidget(EnumEntry<E> entry, int x, int y, int width, int height) {
        this(entry, List.of(entry.values()), x, y, width, height);
    }

    private EnumWidget(EnumEntry<E> entry, List<E> values, int x, int y, int width, int height) {
        // With values A, B, C a press on C gives (2 + 1) % 3 = 0, so A; the last position is 2, so
        // the knob runs from 0 to 2 across the track.
        super(entry, value -> values.get((values.indexOf(value) + 1) % values.size()), values::indexOf, values.size() - 1,
                entry::symbol, x, y, width, height);
    }
}
