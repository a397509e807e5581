// Stand-in for NeoForge (not served): only what this project calls.
package net.neoforged.neoforge.common.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

/** Writes each builder to data/<type namespace>/data_maps/<registry>/<type path>.json under the pack output. */
public abstract class DataMapProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<DataMapType<?, ?>, Builder<?, ?>> builders = new LinkedHashMap<>();

    protected DataMapProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void gather(HolderLookup.Provider provider);

    @SuppressWarnings("unchecked")
    public <T, R> Builder<T, R> builder(DataMapType<R, T> type) {
        return (Builder<T, R>) this.builders.computeIfAbsent(type, t -> new Builder<>(type));
    }

    /** Stand-in for the game's data generation run. */
    public void run() throws IOException {
        this.builders.clear();
        gather(this.lookupProvider.join());
        for (Builder<?, ?> builder : this.builders.values()) {
            DataMapType<?, ?> type = builder.type;
            Path file = this.output.getOutputFolder().resolve("data").resolve(type.id().getNamespace()).resolve("data_maps")
                .resolve(type.registryKey().identifier().getPath()).resolve(type.id().getPath() + ".json");
            JsonObject root = new JsonObject();
            root.add("values", builder.values);
            Files.createDirectories(file.getParent());
            // Writes each file straight to disk with Files.writeString inside a synchronous run.
            // NeoForge's DataMapProvider instead writes through the data generator's CachedOutput
            // and returns a future.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(root));
        }
    }

    public static class Builder<T, R> {
        private final DataMapType<R, T> type;
        private final JsonObject values = new JsonObject();

        private Builder(DataMapType<R, T> type) {
            this.type = type;
        }

        /** With replace, the value replaces those that other packs give. */
        public Builder<T, R> add(Holder<R> object, T value, boolean replace) {
            JsonElement encoded = this.type.codec().encodeStart(JsonOps.INSTANCE, value).getOrThrow();
            if (replace) {
                JsonObject entry = new JsonObject();
                entry.addProperty("replace", true);
                entry.add("value", encoded);
                encoded = entry;
            }
            this.values.add(object.getRegisteredName(), encoded);
            return this;
        }
    }
}
