package com.lorsara.lib.core.resource;

import com.lorsara.lib.api.config.ToadConfigs;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Reads every registered config from its file again, so a file edited by hand takes effect on a
 * reload.
 */
public class ConfigReloadListener implements ResourceManagerReloadListener {

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        ToadConfigs.reload();
    }
}
