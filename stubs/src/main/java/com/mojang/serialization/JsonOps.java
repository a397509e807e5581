// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.math.BigDecimal;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** DynamicOps over gson's JsonElement. Values handed in are never mutated. */
public class JsonOps implements DynamicOps<JsonElement> {

    public static final JsonOps INSTANCE = new JsonOps();

    /**
     * Unlike DataFixerUpper's JsonOps, this stub has no compressed mode: there is no COMPRESSED
     * instance and the constructor takes no flag, so map keys and string values are always read in
     * the uncompressed way.
     */
    protected JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input instanceof JsonObject) {
            return convertMap(outOps, input);
        }
        if (input instanceof JsonArray) {
            return convertList(outOps, input);
        }
        if (!(input instanceof JsonPrimitive p)) {
            return outOps.empty();
        }
        if (p.isBoolean()) {
            return outOps.createBoolean(p.getAsBoolean());
        }
        if (p.isNumber()) {
            return outOps.createNumeric(concrete(p.getAsNumber()));
        }
        return outOps.createString(p.getAsString());
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isNumber()) {
            return DataResult.success(p.getAsNumber());
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public JsonElement createNumeric(Number i) {
        return new JsonPrimitive(i);
    }

    /** A boolean, or any number: zero is false. */
    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isBoolean()) {
            return DataResult.success(p.getAsBoolean());
        }
        return DynamicOps.super.getBooleanValue(input).mapError(m -> "Not a boolean: " + input);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isString()) {
            return DataResult.success(p.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<JsonElement> mergeToList(JsonElement list, JsonElement value) {
        if (!(list instanceof JsonArray) && list != empty()) {
            return DataResult.error(() -> "Not a list: " + list, list);
        }
        JsonArray result = list instanceof JsonArray a ? a.deepCopy() : new JsonArray();
        result.add(value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        if (!(map instanceof JsonObject) && map != empty()) {
            return DataResult.error(() -> "Not a map: " + map, map);
        }
        if (!(key instanceof JsonPrimitive k && k.isString())) {
            return DataResult.error(() -> "Key is not a string: " + key, map);
        }
        JsonObject result = map instanceof JsonObject o ? o.deepCopy() : new JsonObject();
        result.add(k.getAsString(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
        if (!(input instanceof JsonObject o)) {
            return DataResult.error(() -> "Not a JSON object: " + input);
        }
        return DataResult.success(o.entrySet().stream().map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue())));
    }

    /** Keys must be JSON primitives (numbers are written as their text); anything else throws. */
    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
        JsonObject result = new JsonObject();
        map.forEach(p -> {
            if (!p.getFirst().isJsonPrimitive()) {
                throw new IllegalArgumentException("JSON object key is not a primitive: " + p.getFirst());
            }
            result.add(p.getFirst().getAsString(), p.getSecond());
        });
        return result;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (!(input instanceof JsonArray a)) {
            return DataResult.error(() -> "Not a JSON array: " + input);
        }
        return DataResult.success(StreamSupport.stream(a.spliterator(), false));
    }

    @Override
    public JsonElement createList(Stream<JsonElement> input) {
        JsonArray result = new JsonArray();
        input.forEach(result::add);
        return result;
    }

    @Override
    public JsonElement remove(JsonElement input, String key) {
        if (!(input instanceof JsonObject o)) {
            return input;
        }
        JsonObject result = o.deepCopy();
        result.remove(key);
        return result;
    }

    @Override
    public String toString() {
        return "JSON";
    }

    /** gson's parsed numbers are lazy text: give other ops an Integer, Long or Double instead. */
    private static Number concrete(Number n) {
        if (n instanceof Integer || n instanceof Long || n instanceof Double || n instanceof Float
                || n instanceof Short || n instanceof Byte) {
            return n;
        }
        try {
            BigDecimal d = new BigDecimal(n.toString());
            if (d.scale() > 0) {
                return d.doubleValue();
            }
            try {
                return d.intValueExact();
            } catch (ArithmeticException e) {
                return d.longValueExact();
            }
        } catch (ArithmeticException | NumberFormatException e) {
            return n.doubleValue();
        }
    }
}
