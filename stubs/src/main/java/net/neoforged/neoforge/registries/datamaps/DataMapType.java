// Stand-in for NeoForge (not served): only what this project calls.
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Data attached to the entries of registry R: values of type T, read and written with codec. */
public record DataMapType<R, T>(Identifier id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {

    public static <T, R> Builder<T, R> builder(Identifier id, ResourceKey<Registry<R>> registry, Codec<T> codec) {
        return new Builder<>(new DataMapType<>(id, registry, codec));
    }

    public record Builder<T, R>(DataMapType<R, T> type) {
        public DataMapType<R, T> build() {
            return this.type;
        }
    }
}
