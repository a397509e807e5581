// Stand-in for NeoForge's mod file scanning (not served): what a META-INF/neoforge.mods.toml names.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One class path entry holding a neoforge.mods.toml: its [[mods]] ids, the mod ids they depend on
 * ([[dependencies.*]] modId) and its [[mixins]] configs. Reads only the plain key="value" lines.
 */
record ModFile(String root, List<String> modIds, List<String> dependencies, List<String> mixinConfigs) {

    static final String TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern LINE = Pattern.compile("^\\s*(\\w+)\\s*=\\s*\"([^\"]*)\"");

    /** Every neoforge.mods.toml on the class path, in class path order. */
    static List<ModFile> all() {
        List<ModFile> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(TOML))) {
                try (InputStream in = url.openStream()) {
                    String s = url.toString();
                    files.add(parse(s.substring(0, s.length() - TOML.length()), new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    static ModFile parse(String root, String toml) {
        ModFile file = new ModFile(root, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        String table = "";
        for (String line : toml.split("\\R")) {
            String t = line.strip();
            if (t.startsWith("[")) {
                table = t.replaceAll("[\\[\\]\\s]", "");
                continue;
            }
            Matcher m = LINE.matcher(t);
            if (!m.find()) continue;
            String key = m.group(1), value = m.group(2);
            if (table.equals("mods") && key.equals("modId")) file.modIds.add(value);
            if (table.startsWith("dependencies.") && key.equals("modId")) file.dependencies.add(value);
            if (table.equals("mixins") && key.equals("config")) file.mixinConfigs.add(value);
        }
        return file;
    }
}
