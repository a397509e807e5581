package com.lorsara.lib.api.config;

import com.lorsara.lib.api.config.entry.ConfigEntry;
import com.lorsara.lib.api.config.util.ConfigPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * A set of entries laid out on pages; its name names its file, config/&lt;name&gt;.json5. Register it
 * with ToadConfigs.create.
 */
public class ToadConfig {

    private final Supplier<String> name;
    private final List<ConfigPage> pages = new ArrayList<>();
    private final List<ConfigEntry<?, ?>> entries = new ArrayList<>();

    public ToadConfig(Supplier<String> name) {
        this.name = name;
    }

    public String getName() {
        return name.get();
    }

    /**
     * The config screen's title; the name unless overridden.
     */
    public Component title() {
        return Component.literal(getName());
    }

    /**
     * Starts a page: entries registered after it go under it.
     */
    public ConfigPage register(ConfigPage page) {
        pages.add(page);
        return page;
    }

    /**
     * Adds the entry to the config and to the page registered most recently. An entry registered
     * before any page is saved and loaded but shown on no page.
     */
    public <E extends ConfigEntry<?, ?>> E register(E entry) {
        entries.add(entry);
        if (!pages.isEmpty()) {
            pages.get(pages.size() - 1).entries().add(entry);
        }
        return entry;
    }

    public List<ConfigPage> getPages() {
        return Collections.unmodifiableList(pages);
    }

    /**
     * Every entry in registration order.
     */
    public List<ConfigEntry<?, ?>> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
