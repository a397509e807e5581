/*
 * Holds the library's shared constants and its common start-up routine. The routine logs the
 * config version, creates the library's own config, hooks a config reloader into server data
 * reloads, and then processes database events.
 */
package com.lorsara.lib;

import com.lorsara.lib.api.config.ToadConfigs;
import com.lorsara.lib.api.helper.registry.ToadlyRegistry;
import com.lorsara.lib.api.util.serialization.db.ToadLibDatabases;
import com.lorsara.lib.core.config.ToadLibConfig;
import com.lorsara.lib.core.resource.ConfigReloadListener;

import dev.architectury.registry.ReloadListenerRegistry;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToadLibCommon {
    
    /**
     * Serves as the namespace for the registry, the config and the reload listener id below.
     */
    public static final String MODID = "toadlib";
    public static final String CONFIG_VERSION = "2.0";

    public static final Logger LOGGER = LoggerFactory.getLogger("ToadLib");
    public static final ToadlyRegistry REGISTRY = new ToadlyRegistry(MODID);

    public static final Identifier CONFIG_RELOAD_LISTENER = Identifier.fromNamespaceAndPath(MODID, "config_reloader");

    public static void init() {
        LOGGER.info("Initializing ToadConfig v{}", CONFIG_VERSION);
        ToadConfigs.create(MODID, ToadLibConfig.INSTANCE);
        // Runs ConfigReloadListener on each server data reload, keyed by CONFIG_RELOAD_LISTENER.
        ReloadListenerRegistry.register(PackType.SERVER_DATA, new ConfigReloadListener(), CONFIG_RELOAD_LISTENER);
        ToadLibDatabases.processEvents();
    }
}
