package com.lorsara.lib.api.client.init;

import com.lorsara.lib.api.client.gui.widget.EnumWidget;
import com.lorsara.lib.api.client.gui.widget.ToggleWidget;
import com.lorsara.lib.mtjava.math.interpolation.Interpolation;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * How each kind of config widget eases a change of value: the curve and how long it takes. A widget
 * kind without a setting shows a new value at once.
 */
public final class EaseWidgetSettingsRegistry {

    public record EaseSettings(Interpolation interpolation, int durationMs) {}

    private static final Map<Class<? extends AbstractWidget>, EaseSettings> SETTINGS = new HashMap<>();

    private EaseWidgetSettingsRegistry() {}

    public static void init() {
        SETTINGS.put(ToggleWidget.class, new EaseSettings(Interpolations.EASE_OUT_CUBIC, 150));
        SETTINGS.put(EnumWidget.class, new EaseSettings(Interpolations.EASE_OUT_CUBIC, 200));
    }

    public static Optional<EaseSettings> get(Class<? extends AbstractWidget> widget) {
        return Optional.ofNullable(SETTINGS.get(widget));
    }
}
