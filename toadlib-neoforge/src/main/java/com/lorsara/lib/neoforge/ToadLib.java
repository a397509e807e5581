/*
 * NeoForge entry point for the toadlib mod; its constructor runs the shared common initialization.
 */
package com.lorsara.lib.neoforge;

import com.lorsara.lib.ToadLibCommon;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.common.Mod;

@Mod("toadlib")
public class ToadLib {

    public ToadLib() {

        ToadLibCommon.init();
    }

    /**
     * Builds an identifier under the common mod namespace, with path as given.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ToadLibCommon.MODID, path);
    }
}
