// Stand-in for Minecraft (not served).
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/** A piece of text: literal, or a translation key looked up in Language when read. */
public interface Component {

    String getString();

    static Component literal(String text) {
        return new Literal(text);
    }

    static Component translatable(String key) {
        return new Translatable(key);
    }

    record Literal(String text) implements Component {
        @Override
        public String getString() {
            return this.text;
        }
    }

    record Translatable(String key) implements Component {
        @Override
        public String getString() {
            return Language.getInstance().getOrDefault(this.key);
        }
    }
}
