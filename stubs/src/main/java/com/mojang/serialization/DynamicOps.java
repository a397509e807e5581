// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.nio.ByteBuffer;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/** How to read and build values of one tree format T (JSON, NBT, BSON, ...). */
public interface DynamicOps<T> {

    T empty();

    <U> U convertTo(DynamicOps<U> outOps, T input);

    DataResult<Number> getNumberValue(T input);

    T createNumeric(Number i);

    DataResult<String> getStringValue(T input);

    T createString(String value);

    /** A new list: the given list (or empty()) with the value appended. */
    DataResult<T> mergeToList(T list, T value);

    /** A new map: the given map (or empty()) with the key set to the value. */
    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Stream<T>> getStream(T input);

    T createList(Stream<T> input);

    T remove(T input, String key);

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.doubleValue() != 0);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<ByteBuffer> getByteBuffer(T input) {
        return Codec.BYTE.listOf().parse(this, input).map(list -> {
            ByteBuffer buffer = ByteBuffer.allocate(list.size());
            list.forEach(buffer::put);
            return buffer.flip();
        });
    }

    /** The buffer's remaining bytes; its position is left unchanged. */
    default T createByteList(ByteBuffer input) {
        ByteBuffer copy = input.duplicate();
        return createList(IntStream.range(copy.position(), copy.limit()).mapToObj(i -> createByte(copy.get(i))));
    }

    default DataResult<LongStream> getLongStream(T input) {
        return Codec.LONG.listOf().parse(this, input).map(list -> list.stream().mapToLong(Long::longValue));
    }

    default T createLongList(LongStream input) {
        return createList(input.mapToObj(this::createLong));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(getMapValues(input).result().orElseGet(Stream::empty)
                .map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond()))));
    }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(getStream(input).result().orElseGet(Stream::empty).map(e -> convertTo(outOps, e)));
    }

    /** Whether codecs may write numeric map keys; these codecs always write string keys. */
    default boolean compressMaps() {
        return false;
    }
}
