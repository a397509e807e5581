package com.lorsara.lib.api.config.entry;

import com.lorsara.lib.ToadLibCommon;
import com.lorsara.lib.api.config.util.HighlightWarning;
import com.lorsara.lib.api.config.util.PerformanceImpact;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * One value of a config, stored in its file under the key through the codec. S is the entry's own
 * type, so the builder methods chain.
 */
public abstract class ConfigEntry<T, S extends ConfigEntry<T, S>> {

    private final String key;
    private final T defaultValue;
    private final Codec<T> codec;
    private T value;

    private @Nullable Component title;
    private Component description = CommonComponents.EMPTY;
    private @Nullable HighlightWarning warning;
    private @Nullable PerformanceImpact performanceImpact;

    protected ConfigEntry(String key, T defaultValue, Codec<T> codec) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.codec = codec;
        this.value = defaultValue;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public T getDefault() {
        return defaultValue;
    }

    public String getSerializationName() {
        return key;
    }

    /**
     * The title given with addTitle, else the key.
     */
    public Component getTitle() {
        return title != null ? title : Component.literal(key);
    }

    /**
     * The description, or the shared CommonComponents.EMPTY when none was given.
     */
    public Component getBaseTooltip() {
        return description;
    }

    public @Nullable HighlightWarning getWarning() {
        return warning;
    }

    public @Nullable PerformanceImpact getPerformanceImpact() {
        return performanceImpact;
    }

    /**
     * Decodes input as the new value; on a decode error the current value stays and the error is
     * logged.
     */
    public <R> void load(DynamicOps<R> ops, R input) {
        DataResult<T> result = codec.parse(ops, input);
        Optional<DataResult.Error<T>> error = result.error();

        if (error.isPresent()) {
            ToadLibCommon.LOGGER.warn("Config entry '{}' keeps {}: {}", key, value, error.get().message());
            return;
        }
        result.result().ifPresent(this::set);
    }

    /**
     * Hands the key and the encoded value to output; a value that fails to encode is logged and
     * left out.
     */
    public <R> void save(DynamicOps<R> ops, BiConsumer<String, R> output) {
        DataResult<R> result = codec.encodeStart(ops, value);
        Optional<DataResult.Error<R>> error = result.error();

        if (error.isPresent()) {
            ToadLibCommon.LOGGER.error("Config entry '{}' could not be saved: {}", key, error.get().message());
            return;
        }
        result.result().ifPresent(r -> output.accept(key, r));
    }

    public S addTitle(Component title) {
        this.title = title;
        return self();
    }

    public S addDescription(Component description) {
        this.description = description;
        return self();
    }

    public S withWarning(HighlightWarning warning) {
        this.warning = warning;
        return self();
    }

    public S withPerformanceImpact(PerformanceImpact performanceImpact) {
        this.performanceImpact = performanceImpact;
        return self();
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }
}
