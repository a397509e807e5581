/*
 * Adapts the JSON5 library's element tree to DynamicOps; JSON5IO uses INSTANCE to encode and
 * decode config entries. Unlike BsonOps, the compressed flag here only changes compressMaps and
 * toString. Value access stays strict: numbers are never read as strings or booleans, and keys
 * must be strings. A single shared Json5Null stands for empty and starts new containers in the
 * merge methods. Those methods deep-copy existing containers instead of mutating them.
 */
package com.lorsara.lib.api.util.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Null;
import de.marhali.json5.Json5Object;
import de.marhali.json5.Json5Primitive;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class Json5Ops implements DynamicOps<Json5Element> {

    public static final Json5Ops INSTANCE = new Json5Ops(false);
    public static final Json5Ops COMPRESSED = new Json5Ops(true);
    /**
     * The merges recognise empty only by identity with this instance. Any other Json5Null fails
     * the array or object check and yields an error.
     */
    private static final Json5Null EMPTY = new Json5Null();

    private final boolean compressed;

    private Json5Ops(boolean compressed) {
        this.compressed = compressed;
    }

    @Override
    public Json5Element empty() {
        return EMPTY;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Json5Element input) {
        if (input == null || input.isJson5Null()) return outOps.empty();

        if (input.isJson5Object()) {
            Json5Object object = input.getAsJson5Object();
            return outOps.createMap(object.entrySet().stream().map(entry -> {
                return Pair.of(outOps.createString(entry.getKey()), convertTo(outOps, entry.getValue()));
            }));
        } else if (input.isJson5Array()) {
            Json5Array array = input.getAsJson5Array();
            return outOps.createList(StreamSupport.stream(array.spliterator(), false).map(e -> convertTo(outOps, e)));
        } else {
            Json5Primitive primitive = input.getAsJson5Primitive();
            if (primitive.isBoolean()) {
                return outOps.createBoolean(primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                // The library's Number is passed to createNumeric, so the target picks its
                // representation from the number's runtime type.
                return outOps.createNumeric(primitive.getAsNumber());
            } else if (primitive.isString()) {
                return outOps.createString(primitive.getAsString());
            }

            return outOps.empty();
        }
    }

    @Override
    public DataResult<Number> getNumberValue(Json5Element input) {

        if (input != null && input.isJson5Primitive()) {
            Json5Primitive primitive = input.getAsJson5Primitive();
            if (primitive.isNumber()) {
                return DataResult.success(primitive.getAsNumber());
            }
        }

        return DataResult.error(() -> "Not a JSON5 number: " + input);
    }

    @Override
    public Json5Element createNumeric(Number i) {
        return Json5Primitive.fromNumber(i);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Json5Element input) {
        if (input != null && input.isJson5Primitive()) {
            Json5Primitive primitive = input.getAsJson5Primitive();
            if (primitive.isBoolean()) {
                return DataResult.success(primitive.getAsBoolean());
            }
        }

        return DataResult.error(() -> "Not a JSON5 boolean: " + input);
    }

    @Override
    public Json5Element createBoolean(boolean value) {
        return Json5Primitive.fromBoolean(value);
    }

    @Override
    public DataResult<String> getStringValue(Json5Element input) {
        if (input != null && input.isJson5Primitive()) {
            Json5Primitive primitive = input.getAsJson5Primitive();
            if (primitive.isString()) {
                return DataResult.success(primitive.getAsString());
            }
        }

        return DataResult.error(() -> "Not a JSON5 string: " + input);
    }

    @Override
    public Json5Element createString(String value) {
        return Json5Primitive.fromString(value);
    }

    @Override
    public DataResult<Json5Element> mergeToList(Json5Element list, Json5Element value) {

        // Merging into empty gives a new one-element array.
        if (list == EMPTY) {
            Json5Array array = new Json5Array();
            array.add(value);

            return DataResult.success(array);
        }

        if (!list.isJson5Array()) return DataResult.error(() -> "Not a JSON5 array: " + list);

        // The deep copy leaves the caller's original array untouched.
        Json5Array result = list.getAsJson5Array().deepCopy();
        result.add(value);

        return DataResult.success(result);
    }

    @Override
    public DataResult<Json5Element> mergeToMap(Json5Element map, Json5Element key, Json5Element value) {

        String keyString;

        // getOrThrow throws for a non-string key, and the catch turns that into an error result.
        // So a numeric key such as 3 is rejected rather than turned into text.
        try {
            keyString = getStringValue(key).getOrThrow();
        } catch (Exception e) {
            return DataResult.error(() -> "JSON5 object key is not a string: " + key);
        }

        Json5Object result;

        if (map == EMPTY) {
            result = new Json5Object();
        } else if (!map.isJson5Object()) {
            return DataResult.error(() -> "Not a JSON5 object: " + map);
        } else {
            // Deep-copied so the input object is never modified.
            result = map.getAsJson5Object().deepCopy();
        }

        result.add(keyString, value);

        return DataResult.success(result);
    }

    @Override
    public DataResult<Stream<Pair<Json5Element, Json5Element>>> getMapValues(Json5Element input) {
        if (!input.isJson5Object()) return DataResult.error(() -> "Not a JSON5 object: " + input);

        // Keys are wrapped back into JSON5 string primitives so decoders can read them with
        // getStringValue.
        return DataResult.success(input.getAsJson5Object().entrySet().stream().map(entry -> Pair.of(createString(entry.getKey()), entry.getValue())));
    }

    @Override
    public Json5Element createMap(Stream<Pair<Json5Element, Json5Element>> map) {
        Json5Object object = new Json5Object();

        map.forEach(pair -> {

            // Unlike mergeToMap, a non-string key here throws out of forEach instead of returning
            // an error result.
            String key = getStringValue(pair.getFirst()).getOrThrow();
            object.add(key, pair.getSecond());
        });

        return object;
    }

    @Override
    public DataResult<Stream<Json5Element>> getStream(Json5Element input) {

        if (!input.isJson5Array()) {
            return DataResult.error(() -> "Not a JSON5 array: " + input);
        }

        // Gives a sequential stream over the array's elements in their order.
        return DataResult.success(StreamSupport.stream(input.getAsJson5Array().spliterator(), false));
    }

    @Override
    public Json5Element createList(Stream<Json5Element> input) {
        Json5Array array = new Json5Array();
        input.forEach(array::add);
        return array;
    }

    @Override
    public Json5Element remove(Json5Element input, String key) {

        // A non-object is returned as is. An object is deep-copied first, so the caller's tree
        // keeps the key.
        if (!input.isJson5Object()) {
            return input;
        }

        Json5Object result = input.getAsJson5Object().deepCopy();
        result.remove(key);

        return result;
    }

    @Override
    public boolean compressMaps() {
        return this.compressed;
    }

    @Override
    public String toString() {
        return this.compressed ? "JSON5[COMPRESSED]" : "JSON5";
    }
}
