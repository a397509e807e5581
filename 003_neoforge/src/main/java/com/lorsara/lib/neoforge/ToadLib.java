package com.lorsara.lib.neoforge;

import com.lorsara.lib.ToadLibCommon;

import net.neoforged.fml.common.Mod;

/**
 * Entry point NeoForge constructs on both client and server; runs shared setup.
 */
@Mod("toadlib")
public class ToadLib {

    public ToadLib() {

        ToadLibCommon.init();
    }
}
