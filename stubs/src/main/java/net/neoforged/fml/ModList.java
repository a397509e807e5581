// Stand-in for NeoForge FML (not served): only what this project calls.
package net.neoforged.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The loaded mods: the game and the loader ("minecraft", "neoforge"), then the modId="..." of each
 * [[mods]] entry in every META-INF/neoforge.mods.toml on the class path.
 */
public class ModList {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static ModList instance;

    private final List<String> modIds;

    private ModList(List<String> modIds) {
        this.modIds = modIds;
    }

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList(Collections.unmodifiableList(read()));
        }
        return instance;
    }

    public boolean isLoaded(String modId) {
        return this.modIds.contains(modId);
    }

    /** Stand-in accessor: the loaded mod ids, in class path order. */
    public List<String> modIds() {
        return this.modIds;
    }

    private static List<String> read() {
        List<String> ids = new ArrayList<>(List.of("minecraft", "neoforge"));
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    String table = "";
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (line.trim().startsWith("[")) {
                            table = line.trim();
                        }
                        Matcher m = MOD_ID.matcher(line);
                        if (table.equals("[[mods]]") && m.find()) {
                            ids.add(m.group(1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
