// Stand-in for NeoForge FML (not served): only what this project calls.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The loaded mods: "minecraft", "neoforge", then what each META-INF/neoforge.mods.toml on the class
 * path names, in class path order. Reads only the plain key = "value" lines.
 */
public class ModList {
    private static final Pattern LINE = Pattern.compile("^\\s*(\\w+)\\s*=\\s*\"([^\"]*)\"");
    private static ModList instance;

    private final List<String> modIds = new ArrayList<>(List.of("minecraft", "neoforge"));
    private final Map<String, List<String>> dependencies = new LinkedHashMap<>();
    private final List<String> mixinConfigs = new ArrayList<>();

    private ModList() throws IOException {
        for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            List<String> ids = new ArrayList<>();
            List<String> depends = new ArrayList<>();
            String table = "";
            try (InputStream in = url.openStream()) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    if (line.strip().startsWith("[")) {
                        table = line.replaceAll("[\\[\\]\\s]", "");
                    }
                    Matcher m = LINE.matcher(line);
                    if (!m.find()) continue;
                    if (table.equals("mods") && m.group(1).equals("modId")) ids.add(m.group(2));
                    if (table.startsWith("dependencies.") && m.group(1).equals("modId")) depends.add(m.group(2));
                    if (table.equals("mixins") && m.group(1).equals("config")) this.mixinConfigs.add(m.group(2));
                }
            }
            this.modIds.addAll(ids);
            ids.forEach(id -> this.dependencies.put(id, depends));
        }
    }

    public static synchronized ModList get() {
        if (instance == null) {
            try {
                instance = new ModList();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public boolean isLoaded(String modId) {
        return this.modIds.contains(modId);
    }

    /** Stand-in accessor: the loaded mod ids. */
    public List<String> modIds() {
        return Collections.unmodifiableList(this.modIds);
    }

    /** Stand-in accessor: each mod of a mods.toml, with the mod ids its file depends on. */
    public Map<String, List<String>> dependencies() {
        return Collections.unmodifiableMap(this.dependencies);
    }

    /** Stand-in accessor: the [[mixins]] configs. */
    public List<String> mixinConfigs() {
        return Collections.unmodifiableList(this.mixinConfigs);
    }
}
