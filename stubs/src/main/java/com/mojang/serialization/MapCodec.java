// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Encodes A as some named fields of a map (e.g. one made by Codec.fieldOf, or a record). */
public abstract class MapCodec<A> {

    /** Puts the fields for input into out; gives back out. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out);

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    /** The codec of a whole map holding these fields (string keys, in order). */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return self.encode(input, ops, new LinkedHashMap<>()).map(fields ->
                        ops.createMap(fields.entrySet().stream().map(e -> Pair.of(ops.createString(e.getKey()), e.getValue()))));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                if (input == null) {
                    return DataResult.error(() -> "Not a map: null");
                }
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<String, T> fields = new LinkedHashMap<>();
                    for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                        DataResult<String> key = ops.getStringValue(entry.getFirst());
                        if (key.error().isPresent()) {
                            return DataResult.error(() -> "Map key is not a string: " + entry.getFirst());
                        }
                        fields.put(key.result().get(), entry.getSecond());
                    }
                    return self.decode(ops, fields);
                });
            }
        };
    }
}
