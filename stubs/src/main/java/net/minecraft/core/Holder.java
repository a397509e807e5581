// Stand-in for Minecraft (not served).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registry entry, known by its id. */
public interface Holder<T> {

    /** The entry's id, e.g. "minecraft:stone". */
    String getRegisteredName();

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;

        public Reference(ResourceKey<T> key) {
            this.key = key;
        }

        @Override
        public String getRegisteredName() {
            return this.key.identifier().toString();
        }
    }
}
