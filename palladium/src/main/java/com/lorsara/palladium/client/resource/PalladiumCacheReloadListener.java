package com.lorsara.palladium.client.resource;

import com.lorsara.lib.api.config.ToadConfigs;
import com.lorsara.palladium.core.Palladium;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Runs on every client resource reload (registered by PCommonEvents): reads Palladium's config
 * from its file again, so entries marked RESOURCE_RELOAD take effect.
 */
public class PalladiumCacheReloadListener implements ResourceManagerReloadListener {

    public static final PalladiumCacheReloadListener LISTENER = new PalladiumCacheReloadListener();

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        ToadConfigs.reload(Palladium.CONFIG);
    }
}
