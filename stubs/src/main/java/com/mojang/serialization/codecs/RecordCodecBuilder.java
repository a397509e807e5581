// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * One field F of a record O and its getter. create builds a record codec:
 * {@code RecordCodecBuilder.create(i -> i.group(a, b).apply(i, Ctor::new))}.
 */
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec.codec();
    }

    private <T> DataResult<Map<String, T>> encodeField(O input, DynamicOps<T> ops, Map<String, T> out) {
        return this.codec.encode(this.getter.apply(input), ops, out);
    }

    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> build(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            @Override
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
                return all(Arrays.stream(fields).map(f -> f.encodeField(input, ops, out))).map(v -> out);
            }

            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                return all(Arrays.stream(fields).map(f -> f.codec.decode(ops, input))).map(constructor);
            }
        });
    }

    /** The values of all results, or the messages of every failed one. */
    private static DataResult<Object[]> all(Stream<DataResult<?>> results) {
        List<DataResult<?>> list = results.toList();
        List<String> errors = list.stream().flatMap(r -> r.error().stream()).map(DataResult.Error::message).toList();
        if (!errors.isEmpty()) {
            return DataResult.error(() -> String.join("; ", errors));
        }
        return DataResult.success(list.stream().map(r -> r.result().get()).toArray());
    }

    /**
     * DataFixerUpper's Instance.group takes up to sixteen fields, but this stub offers only one to
     * three, so a record with more fields cannot be built here.
     */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<? super F1, ? extends O> constructor) {
            return build(v -> constructor.apply((F1) v[0]), this.f1);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<? super F1, ? super F2, ? extends O> constructor) {
            return build(v -> constructor.apply((F1) v[0], (F2) v[1]), this.f1, this.f2);
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<? super F1, ? super F2, ? super F3, ? extends O> constructor) {
            return build(v -> constructor.apply((F1) v[0], (F2) v[1], (F3) v[2]), this.f1, this.f2, this.f3);
        }
    }

    /**
     * DataFixerUpper's Function3 is a top-level interface in com.mojang.datafixers.util, while
     * this one is nested here, so the two are different types even though lambdas fit either.
     */
    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }
}
