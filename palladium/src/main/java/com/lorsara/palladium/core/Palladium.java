package com.lorsara.palladium.core;

import com.lorsara.lib.api.config.ToadConfigs;
import com.lorsara.palladium.core.config.PalladiumConfig;

import net.neoforged.fml.common.Mod;

@Mod(Palladium.MODID)
public class Palladium {

    public static final String MODID = "lorsara_palladium";

    /**
     * Registered and loaded when this class initialises, which happens the first time a mixin
     * reads it, so the flags are there before any mixin target runs its hooks.
     */
    public static final PalladiumConfig CONFIG = ToadConfigs.create(MODID, new PalladiumConfig());

    public Palladium() {
    }
}
