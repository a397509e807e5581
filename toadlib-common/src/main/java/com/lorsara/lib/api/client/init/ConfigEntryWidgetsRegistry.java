/*
 * Maps config entry classes to factories that build their screen widgets: after init, boolean
 * entries get a ToggleWidget and enum entries an EnumWidget. create walks up from the entry's
 * class to the nearest class that has a factory, so a subclass of BoolEntry also gets a toggle.
 * Before init, or for a kind with no factory, create returns null.
 */
package com.lorsara.lib.api.client.init;

import com.lorsara.lib.api.client.gui.widget.EnumWidget;
import com.lorsara.lib.api.client.gui.widget.ToggleWidget;
import com.lorsara.lib.api.config.entry.BoolEntry;
import com.lorsara.lib.api.config.entry.ConfigEntry;
import com.lorsara.lib.api.config.entry.EnumEntry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.components.AbstractWidget;

import org.jetbrains.annotations.Nullable;

/**
 * Which widget the config screen shows for each kind of entry.
 */
public final class ConfigEntryWidgetsRegistry {

    @FunctionalInterface
    public interface WidgetFactory<E extends ConfigEntry<?, ?>> {
        AbstractWidget create(E entry, int x, int y, int width, int height);
    }

    private static final Map<Class<?>, WidgetFactory<?>> FACTORIES = new HashMap<>();

    private ConfigEntryWidgetsRegistry() {}

    public static void init() {
        FACTORIES.put(BoolEntry.class, (WidgetFactory<BoolEntry>) ToggleWidget::new);
        // enumWidget binds the entry's enum type E through a generic method, so the EnumWidget
        // gets a matching type argument from the wildcard entry.
        FACTORIES.put(EnumEntry.class, (WidgetFactory<EnumEntry<?>>) ConfigEntryWidgetsRegistry::enumWidget);
    }

    /**
     * The widget from the factory of the entry's class or its nearest superclass with one; null when
     * none has.
     */
    @SuppressWarnings("unchecked")
    public static @Nullable AbstractWidget create(ConfigEntry<?, ?> entry, int x, int y, int width, int height) {
        // Only the superclass chain is walked, ending after Object. Interfaces are not looked up.
        for (Class<?> type = entry.getClass(); type != null; type = type.getSuperclass()) {
            WidgetFactory<ConfigEntry<?, ?>> factory = (WidgetFactory<ConfigEntry<?, ?>>) FACTORIES.get(type);
            if (factory != null) {
                return factory.create(entry, x, y, width, height);
            }
        }
        // ToadConfigScreen still adds a row for such an entry, but the row has no widget.
        return null;
    }

    private static <E extends Enum<E>> AbstractWidget enumWidget(EnumEntry<E> entry, int x, int y, int width, int height) {
        return new EnumWidget<>(entry, x, y, width, height);
    }
}
