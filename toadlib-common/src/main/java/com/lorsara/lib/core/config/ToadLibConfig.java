package com.lorsara.lib.core.config;

import com.lorsara.lib.ToadLibCommon;
import com.lorsara.lib.api.config.ToadConfig;

/**
 * ToadLib's own config, config/toadlib.json5. It has no entries, since nothing reads one.
 */
public class ToadLibConfig extends ToadConfig {

    public static final ToadLibConfig INSTANCE = new ToadLibConfig();

    private ToadLibConfig() {
        super(() -> ToadLibCommon.MODID);
    }
}
