package com.lorsara.lib.api.client.gui.widget;

import com.lorsara.lib.api.client.init.EaseWidgetSettingsRegistry;
import com.lorsara.lib.api.client.init.EaseWidgetSettingsRegistry.EaseSettings;
import com.lorsara.lib.api.config.entry.ConfigEntry;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.function.UnaryOperator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * A button showing "title: value" of a config entry; a press sets the entry's next value at once. A
 * knob on a track marks the value's position and, when this widget kind has an EaseWidgetSettingsRegistry
 * setting, glides there from the old position along its interpolation.
 */
public class ConfigEntryButton<T> extends Button {

    private static final int TRACK = 8;

    private final ConfigEntry<T, ?> entry;
    private final UnaryOperator<T> next;
    private final ToIntFunction<T> position;
    private final int lastPosition;
    private final Function<T, Component> label;
    private float from;
    private float to;
    private long changedAt;

    protected ConfigEntryButton(ConfigEntry<T, ?> entry, UnaryOperator<T> next, ToIntFunction<T> position, int lastPosition,
                                Function<T, Component> label, int x, int y, int width, int height) {
        super(x, y, width, height, CommonComponents.EMPTY, button -> ((ConfigEntryButton<?>) button).change());
        this.entry = entry;
        this.next = next;
        this.position = position;
        this.lastPosition = Math.max(1, lastPosition);
        this.label = label;
        this.from = this.to = position.applyAsInt(entry.get());
        updateMessage();
    }

    private void change() {
        from = knob();
        entry.set(next.apply(entry.get()));
        to = position.applyAsInt(entry.get());
        changedAt = System.currentTimeMillis();
        updateMessage();
    }

    private void updateMessage() {
        setMessage(Component.literal(entry.getTitle().getString() + ": " + label.apply(entry.get()).getString()));
    }

    /**
     * The knob's position, from 0 to the last value's; eased from the old value's to the new one's
     * over the setting's duration, or at the new one's at once without a setting.
     */
    public float knob() {
        Optional<EaseSettings> ease = EaseWidgetSettingsRegistry.get(getClass());
        if (ease.isEmpty() || ease.get().durationMs() <= 0) {
            return to;
        }
        float t = Math.min(1, (System.currentTimeMillis() - changedAt) / (float) ease.get().durationMs());
        return from + (to - from) * ease.get().interpolation().apply(t);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int slot = Math.round(knob() / lastPosition * TRACK);
        renderMessage(graphics, getMessage().getString() + "  [" + "-".repeat(slot) + "o" + "-".repeat(TRACK - slot) + "]");
    }
}
