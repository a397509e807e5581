/*
 * Gives Mod Menu a factory that opens the library's config screen over the shared client config.
 */
package com.lorsara.lib.core;

import com.lorsara.lib.api.client.screen.config.ToadConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * <p>Mod menu config compat.</p>
 */
public class ToadLibModMenu implements ModMenuApi {

    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new screen from the parent that Mod Menu passes in.
        return parent -> new ToadConfigScreen(parent, ToadLibClient.CFG);
    }
}
