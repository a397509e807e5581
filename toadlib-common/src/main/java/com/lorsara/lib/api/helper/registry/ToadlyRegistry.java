package com.lorsara.lib.api.helper.registry;

/**
 * A mod's registry helper; nothing registers through it yet.
 */
public class ToadlyRegistry {

    private final String modid;

    public ToadlyRegistry(String modid) {
        this.modid = modid;
    }
}
