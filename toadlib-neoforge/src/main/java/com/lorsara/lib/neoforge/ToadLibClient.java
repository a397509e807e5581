/*
 * Client-only entry point for the same mod id; on construction it initializes the config entry
 * widget and ease widget settings registries.
 */
package com.lorsara.lib.neoforge;

import com.lorsara.lib.api.client.init.ConfigEntryWidgetsRegistry;
import com.lorsara.lib.api.client.init.EaseWidgetSettingsRegistry;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = "toadlib", dist = Dist.CLIENT)
public class ToadLibClient {

    public ToadLibClient() {

        ConfigEntryWidgetsRegistry.init();
        EaseWidgetSettingsRegistry.init();
    }
}
