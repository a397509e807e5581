// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.LongStream;

/**
 * Encodes values of A into any tree format through a DynamicOps, and decodes them back. Failures are
 * DataResult errors whose message names the field or element that failed.
 */
public interface Codec<A> {

    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);
    Codec<Byte> BYTE = number(Number::byteValue);

    /** Written with createBoolean, read with getBooleanValue. */
    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) {
            return DataResult.success(ops.createBoolean(input));
        }

        @Override
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
            return DataResult.success(ops.createString(input));
        }

        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    /** Written with createLongList, read with getLongStream. */
    Codec<LongStream> LONG_STREAM = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, LongStream input) {
            return DataResult.success(ops.createLongList(input));
        }

        @Override
        public <T> DataResult<LongStream> parse(DynamicOps<T> ops, T input) {
            return ops.getLongStream(input);
        }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** Always decodes to value; encodes to an empty map. */
    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return DataResult.success(ops.emptyMap());
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return DataResult.success(value);
            }
        };
    }

    /** This codec as the required field name of a map; a missing field is an error. */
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

    /** A list of A; decoding fails if any element fails, naming each failed element. */
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                for (A element : input) {
                    DataResult<T> r = self.encodeStart(ops, element);
                    r.result().ifPresent(out::add);
                    r.error().ifPresent(e -> errors.add("Element " + (out.size() + errors.size()) + ": " + e.message()));
                }
                return errors.isEmpty() ? DataResult.success(ops.createList(out.stream())) : DataResult.error(() -> String.join("; ", errors));
            }

            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                if (input == null) {
                    return DataResult.error(() -> "Not a list: null");
                }
                return ops.getStream(input).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    for (T element : (Iterable<T>) stream::iterator) {
                        DataResult<A> r = self.parse(ops, element);
                        r.result().ifPresent(out::add);
                        r.error().ifPresent(e -> errors.add("Element " + (out.size() + errors.size()) + ": " + e.message()));
                    }
                    return errors.isEmpty() ? DataResult.success(out) : DataResult.error(() -> String.join("; ", errors));
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    /** Like xmap, but decoding may fail (e.g. a value out of range). */
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return from.apply(input).flatMap(a -> self.encodeStart(ops, a));
            }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
            }
        };
    }

    /**
     * A map holding this codec's value of type(value) under the key "type", and the fields of the
     * MapCodec codec(type) beside it.
     */
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new MapCodec<E>() {
            @Override
            public <T> DataResult<Map<String, T>> encode(E input, DynamicOps<T> ops, Map<String, T> out) {
                A key = type.apply(input);
                return self.encodeStart(ops, key).mapError(m -> "Field 'type': " + m)
                        .flatMap(t -> {
                            out.put("type", t);
                            return encodeAs(codec.apply(key), input, ops, out);
                        });
            }

            @Override
            public <T> DataResult<E> decode(DynamicOps<T> ops, Map<String, T> input) {
                T t = input.get("type");
                if (t == null) {
                    return DataResult.error(() -> "Missing field 'type' in " + input.keySet());
                }
                return self.parse(ops, t).mapError(m -> "Field 'type': " + m)
                        .flatMap(key -> codec.apply(key).decode(ops, input).<E>map(e -> e));
            }
        }.codec();
    }

    @SuppressWarnings("unchecked")
    private static <E, T> DataResult<Map<String, T>> encodeAs(MapCodec<? extends E> codec, E input, DynamicOps<T> ops, Map<String, T> out) {
        return ((MapCodec<E>) codec).encode(input, ops, out);
    }

    /** Numbers are read with getNumberValue and narrowed, and written with the ops' create method of their type. */
    private static <N extends Number> Codec<N> number(Function<Number, N> narrow) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N input) {
                Number n = input;
                T out = n instanceof Integer i ? ops.createInt(i) : n instanceof Long l ? ops.createLong(l)
                        : n instanceof Float f ? ops.createFloat(f) : n instanceof Double d ? ops.createDouble(d)
                        : n instanceof Byte b ? ops.createByte(b) : ops.createNumeric(n);
                return DataResult.success(out);
            }

            @Override
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(narrow);
            }
        };
    }
}
