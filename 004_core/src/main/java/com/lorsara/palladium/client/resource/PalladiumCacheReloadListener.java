package com.lorsara.palladium.client.resource;

import com.lorsara.palladium.core.Palladium;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Runs on every client resource reload (registered by PCommonEvents). The caches it stands for
 * live outside this part of the program, so here it only logs the reload.
 */
public class PalladiumCacheReloadListener implements ResourceManagerReloadListener {

    public static final PalladiumCacheReloadListener LISTENER = new PalladiumCacheReloadListener();

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        Palladium.LOGGER.info("Reloading Palladium caches");
    }
}
