/*
 * Checks that ToadConfig.register places each entry under the page registered most recently before
 * it, while the config also keeps every entry in registration order.
 */
package com.lorsara.lib.api.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorsara.lib.api.config.entry.BoolEntry;
import com.lorsara.lib.api.config.util.ConfigPage;
import com.lorsara.lib.api.config.util.PageSeparateLine;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class ToadConfigTest {

    @Test
    void entriesGoUnderThePageRegisteredLastBeforeThem() {
        ToadConfig config = new ToadConfig(() -> "unused");
        ConfigPage a = config.register(new ConfigPage(Component.literal("A"), PageSeparateLine.CIRCLE));
        BoolEntry one = config.register(new BoolEntry("one", true));
        ConfigPage b = config.register(new ConfigPage(Component.literal("B"), PageSeparateLine.EMPTY_CIRCLE));
        BoolEntry two = config.register(new BoolEntry("two", false));

        // Entry one goes only to page A. Registering page B changes where later entries go, so
        // entry two goes only to B.
        assertEquals(List.of(one), a.entries());
        assertEquals(List.of(two), b.entries());
        assertEquals(List.of(one, two), config.getEntries());
    }
}
