package com.lorsara.lib.api.config;

import com.lorsara.lib.ToadLibCommon;
import com.lorsara.lib.api.config.io.JSON5IO;
import com.lorsara.lib.api.config.io.LegacyJSONIO;
import com.lorsara.lib.mtjava.nio.MTNIO;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The registered configs by mod id, and their files: config/&lt;name&gt;.json5 under the game's config
 * folder, or, from older versions, config/&lt;name&gt;.json.
 */
public class ToadConfigs {

    private static final Map<String, ToadConfig> CONFIGS = new LinkedHashMap<>();

    private ToadConfigs() {}

    /**
     * Registers the config under modid, reads its file and writes the JSON5 file back, so it holds
     * every entry. A file that fails to read is logged and left as it is, for its owner to mend.
     */
    public static <C extends ToadConfig> C create(String modid, C config) {
        CONFIGS.put(modid, config);
        if (read(config)) {
            save(config);
        }
        return config;
    }

    public static Optional<ToadConfig> byId(String modid) {
        return Optional.ofNullable(CONFIGS.get(modid));
    }

    /**
     * Writes the JSON5 file, through a temporary file so a failed write leaves the old one whole.
     */
    public static void save(ToadConfig config) {
        Path file = json5File(config);
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");

        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                JSON5IO.INSTANCE.save(writer, config.getEntries());
            }
            MTNIO.move(tmp, file);
        } catch (IOException | RuntimeException e) {
            ToadLibCommon.LOGGER.error("Could not save config '{}'", file, e);
        }
    }

    /**
     * Reads every registered config from its file again; entries absent from a file keep their
     * values.
     */
    public static void reload() {
        CONFIGS.values().forEach(ToadConfigs::read);
    }

    /**
     * Reads one config from its file again.
     */
    public static void reload(ToadConfig config) {
        read(config);
    }

    /**
     * Reads the JSON5 file, else the legacy JSON file, where one exists. Returns false when the
     * file could not be read; the values then stay as they were.
     */
    private static boolean read(ToadConfig config) {
        Path file = json5File(config);
        Path legacy = Platform.getConfigFolder().resolve(config.getName() + ".json");
        boolean json5 = Files.exists(file);

        if (!json5 && !Files.exists(legacy)) return true;

        Path source = json5 ? file : legacy;
        try (Reader reader = Files.newBufferedReader(source, StandardCharsets.UTF_8)) {
            if (json5) {
                JSON5IO.INSTANCE.load(reader, config.getEntries());
            } else {
                LegacyJSONIO.INSTANCE.load(reader, config.getEntries());
            }
            return true;
        } catch (IOException | RuntimeException e) {
            ToadLibCommon.LOGGER.error("Could not read config '{}', its values stay as they were", source, e);
            return false;
        }
    }

    private static Path json5File(ToadConfig config) {
        return Platform.getConfigFolder().resolve(config.getName() + ".json5");
    }
}
