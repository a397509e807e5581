/*
 * Holds the same flat key-per-entry layout as JSON5IO, but for plain JSON through Gson and
 * JsonOps, and without tooltip comments.
 */
package com.lorsara.lib.api.config.io;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.lorsara.lib.api.config.entry.ConfigEntry;

import java.io.Reader;
import java.io.Writer;
import java.util.List;

public class LegacyJSONIO {

    public static final LegacyJSONIO INSTANCE = new LegacyJSONIO();
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private LegacyJSONIO() {}

    public void load(Reader reader, List<ConfigEntry<?, ?>> entries) {

        // The top level must be a JSON object. Gson's getAsJsonObject throws IllegalStateException
        // for anything else.
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

        for (int i = 0; i < entries.size(); i++) {
            var entry = entries.get(i);

            if (root.has(entry.getSerializationName())) {
                var element = root.get(entry.getSerializationName());
                entry.load(JsonOps.INSTANCE, element);
            }
        }
    }

    public void save(Writer writer, List<ConfigEntry<?, ?>> entries) {

        JsonObject root = new JsonObject();

        for (int i = 0; i < entries.size(); i++) {
            // root::add takes each entry's name and element. In Gson's JsonObject a repeated name
            // replaces the earlier value.
            entries.get(i).save(JsonOps.INSTANCE, root::add);
        }

        GSON.toJson(root, writer);
    }
}
