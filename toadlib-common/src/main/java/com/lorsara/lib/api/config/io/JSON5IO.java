/*
 * Reads and writes config entries as one flat JSON5 object keyed by each entry's serialization
 * name, converting values through Json5Ops. Loading parses the whole reader into a root object and
 * then lets each entry pick up its own value. Saving gathers every entry's output into a new root,
 * adds tooltips as comments, and writes the root once.
 */
package com.lorsara.lib.api.config.io;

import com.lorsara.lib.api.config.entry.ConfigEntry;
import com.lorsara.lib.api.util.serialization.Json5Ops;

import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;
import de.marhali.json5.config.Json5Options;
import de.marhali.json5.stream.Json5Lexer;
import de.marhali.json5.stream.Json5Parser;
import de.marhali.json5.stream.Json5Writer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import net.minecraft.network.chat.CommonComponents;

public class JSON5IO {

    /**
     * The same options are given to both the lexer and the writer, so files are read and written
     * with one set of settings.
     */
    public static final Json5Options OPTIONS = Json5Options.builder().prettyPrinting().writeComments().build();
    public static final JSON5IO INSTANCE = new JSON5IO();

    private JSON5IO() {}

    public void load(Reader reader, List<ConfigEntry<?, ?>> entries) {

        Json5Element rootElement = Json5Parser.parse(new Json5Lexer(reader, OPTIONS));
        Json5Object root = rootElement.getAsJson5Object();

        for (int i = 0; i < entries.size(); i++) {
            var entry = entries.get(i);

            // An entry whose key is missing keeps the value it already has. Keys in the file that
            // no entry asks for are ignored.
            if (root.has(entry.getSerializationName())) {
                var element = root.get(entry.getSerializationName());
                entry.load(Json5Ops.INSTANCE, element);
            }
        }
    }

    public void save(Writer writer, List<ConfigEntry<?, ?>> entries) throws IOException {

        Json5Writer json5Writer = new Json5Writer(OPTIONS, writer);
        Json5Object root = new Json5Object();

        for (int i = 0; i < entries.size(); i++) {
            var entry = entries.get(i);

            // Each entry hands its name and encoded element to this callback, which adds the
            // tooltip comment before putting the element into root.
            entry.save(Json5Ops.INSTANCE, (s, element) -> {

                // This is a reference comparison, so only the shared EMPTY instance counts as "no
                // tooltip". Any other component, even a blank one, is written as a comment.
                if (entry.getBaseTooltip() != CommonComponents.EMPTY) {
                    element.setComment(entry.getBaseTooltip().getString());
                }
                root.add(s, element);
            });
        }

        // Nothing reaches the writer until every entry has been collected into root.
        json5Writer.write(root);
    }
}
