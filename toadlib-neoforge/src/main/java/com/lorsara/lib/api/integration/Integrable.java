/*
 * Ties a mod id to helpers that build "modid:path" strings and ask ModList whether that mod is
 * loaded.
 */
package com.lorsara.lib.api.integration;

import net.neoforged.fml.ModList;

public interface Integrable {

    String modid();

    default String findLocation(String s) {
        return modid() + ":" + s;
    }

    default boolean isLoaded() {
        return ModList.get().isLoaded(modid());
    }
}
