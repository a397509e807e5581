// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.LongStream;

/** Encodes values of A into any tree format through a DynamicOps, and decodes them back. */
public interface Codec<A> {

    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);
    Codec<Byte> BYTE = number(Number::byteValue);
    Codec<Boolean> BOOL = of(DynamicOps::createBoolean, DynamicOps::getBooleanValue);
    Codec<String> STRING = of(DynamicOps::createString, DynamicOps::getStringValue);
    Codec<LongStream> LONG_STREAM = of(DynamicOps::createLongList, DynamicOps::getLongStream);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** Always decodes to value; encodes to an empty map. */
    static <A> Codec<A> unit(A value) {
        return of((ops, input) -> ops.emptyMap(), (ops, input) -> DataResult.success(value));
    }

    /** This codec as the required field name of a map. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                return self.encodeStart(ops, input).mapError(m -> "Field '" + name + "': " + m).map(v -> {
                    out.put(name, v);
                    return out;
                });
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "Missing field '" + name + "' in " + input.keySet());
                }
                return self.parse(ops, value).mapError(m -> "Field '" + name + "': " + m);
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                return all(input, a -> self.encodeStart(ops, a)).map(list -> ops.createList(list.stream()));
            }

            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                if (input == null) {
                    return DataResult.error(() -> "Not a list: null");
                }
                return ops.getStream(input).flatMap(stream -> all(stream::iterator, t -> self.parse(ops, t)));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    /** Like xmap, but decoding may fail (e.g. a value out of range). */
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return self.encodeStart(ops, from.apply(input));
            }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
            }
        };
    }

    /** A map holding this codec's value of type(value) under "type", beside the fields of codec(type). */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        MapCodec<A> typeField = fieldOf("type");
        return new MapCodec<E>() {
            @Override
            public <T> DataResult<Map<String, T>> encode(E input, DynamicOps<T> ops, Map<String, T> out) {
                A key = type.apply(input);
                return typeField.encode(key, ops, out).flatMap(m -> ((MapCodec<E>) codec.apply(key)).encode(input, ops, m));
            }

            @Override
            public <T> DataResult<E> decode(DynamicOps<T> ops, Map<String, T> input) {
                return typeField.decode(ops, input).flatMap(key -> ((MapCodec<E>) codec.apply(key)).decode(ops, input));
            }
        }.codec();
    }

    /** The results of f on each element, or the errors of the failed ones, named by index. */
    private static <X, Y> DataResult<List<Y>> all(Iterable<X> elements, Function<X, DataResult<Y>> f) {
        List<Y> out = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (X element : elements) {
            DataResult<Y> r = f.apply(element);
            r.result().ifPresent(out::add);
            r.error().ifPresent(e -> errors.add("Element " + (out.size() + errors.size()) + ": " + e.message()));
        }
        // Unlike DataFixerUpper's list codec, which keeps the elements that did decode as a
        // partial result, a failed element here gives an error with no partial value.
        return errors.isEmpty() ? DataResult.success(out) : DataResult.error(() -> String.join("; ", errors));
    }

    private static <N extends Number> Codec<N> number(Function<Number, N> narrow) {
        return of(DynamicOps::createNumeric, (ops, input) -> ops.getNumberValue(input).map(narrow));
    }

    /** A codec that always encodes; the ops' tree type is seen as Object. */
    @SuppressWarnings("unchecked")
    private static <A> Codec<A> of(BiFunction<DynamicOps<Object>, A, Object> create, BiFunction<DynamicOps<Object>, Object, DataResult<A>> read) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success((T) create.apply((DynamicOps<Object>) ops, input));
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) ops, input);
            }
        };
    }
}
