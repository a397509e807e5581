/*
 * Adapts BSON values to DynamicOps so codecs can encode into and decode from BsonValue trees. The
 * two shared instances differ only in the compressed flag, which compressMaps reports. That flag
 * also loosens decoding: numbers can be read as strings, numeric strings as numbers, and numeric
 * keys become document keys. Merge and remove build new containers and leave their input
 * unchanged. The private helpers at the end handle key conversion, number formatting and the
 * Decimal128 fallback.
 */
package com.lorsara.lib.api.util.serialization;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

import org.bson.BsonArray;
import org.bson.BsonBinary;
import org.bson.BsonBoolean;
import org.bson.BsonDecimal128;
import org.bson.BsonDocument;
import org.bson.BsonDouble;
import org.bson.BsonInt32;
import org.bson.BsonInt64;
import org.bson.BsonNull;
import org.bson.BsonNumber;
import org.bson.BsonString;
import org.bson.BsonValue;
import org.bson.types.Decimal128;
import org.jetbrains.annotations.Nullable;

public class BsonOps implements DynamicOps<BsonValue> {

    public static final BsonOps DEFAULT = new BsonOps(false);
    public static final BsonOps COMPRESSED = new BsonOps(true);

    private final boolean compressed;

    private BsonOps(boolean compressed) {
        this.compressed = compressed;
    }

    /**
     * mergeToList compares against this shared instance by identity to decide when to start a new
     * array.
     */
    public BsonValue empty() {
        return BsonNull.VALUE;
    }

    public BsonValue emptyList() {
        return new BsonArray();
    }

    public BsonValue emptyMap() {
        return new BsonDocument();
    }

    /**
     * Documents and arrays go through the interface's convertMap and convertList defaults, which
     * recurse using getMapValues and getStream. Date-times become epoch-millisecond longs, object
     * ids become hex strings, and binary becomes a byte list, so these BSON-only types do not
     * survive a round trip. Any type not handled here, such as a timestamp, becomes
     * outOps.empty().
     */
    public <U> U convertTo(DynamicOps<U> outOps, BsonValue input) {
        if (input == null || input.isNull()) {
            return outOps.empty();
        } else if (input.isDocument()) {
            return this.convertMap(outOps, input);
        } else if (input.isArray()) {
            return this.convertList(outOps, input);
        } else if (input.isString()) {
            return outOps.createString(input.asString().getValue());
        } else if (input.isBoolean()) {
            return outOps.createBoolean(input.asBoolean().getValue());
        } else if (input.isBinary()) {
            return outOps.createByteList(java.nio.ByteBuffer.wrap(input.asBinary().getData()));
        } else if (input.isDateTime()) {
            return outOps.createLong(input.asDateTime().getValue());
        } else if (input.isObjectId()) {
            return outOps.createString(input.asObjectId().getValue().toHexString());
        } else if (input.isNumber()) {
            BsonNumber n = input.asNumber();
            if (n.isInt32()) {
                return outOps.createInt(n.intValue());
            } else if (n.isInt64()) {
                return outOps.createLong(n.longValue());
            } else if (n.isDouble()) {
                return outOps.createDouble(n.doubleValue());
            } else if (n.isDecimal128()) {
                return outOps.createNumeric(n.decimal128Value().bigDecimalValue());
            }
        }
        return outOps.empty();
    }

    /**
     * A Decimal128 goes through decimalOrDouble because NaN and the infinities have no BigDecimal
     * form. In compressed mode a string such as "12.5" parses to BigDecimal 12.5, while "abc"
     * gives an error result.
     */
    public DataResult<Number> getNumberValue(BsonValue input) {
        if (input != null && input.isNumber()) {
            BsonNumber n = input.asNumber();
            if (n.isInt32()) {
                return DataResult.success(n.intValue());
            } else if (n.isInt64()) {
                return DataResult.success(n.longValue());
            } else if (n.isDouble()) {
                return DataResult.success(n.doubleValue());
            } else return DataResult.success(decimalOrDouble(n.decimal128Value()));
        } else if (this.compressed && input != null && input.isString()) {
            try {
                return DataResult.success(new java.math.BigDecimal(input.asString().getValue()));
            } catch (NumberFormatException e) {
                return DataResult.error(() -> "Not a number: " + input);
            }
        } else {
            return DataResult.error(() -> "Not a number: " + input);
        }
    }

    /**
     * Byte, Short and Integer become Int32, Long becomes Int64, and Float and Double become
     * Double. BigDecimal and BigInteger become Decimal128. Any other Number, or a value the
     * Decimal128 constructor rejects with NumberFormatException, falls back to a double. For
     * example, Short 5 becomes BsonInt32(5).
     */
    public BsonValue createNumeric(Number value) {
        if (!(value instanceof Byte) && !(value instanceof Short) && !(value instanceof Integer)) {
            if (value instanceof Long) {
                return new BsonInt64(value.longValue());
            } else if (!(value instanceof Float) && !(value instanceof Double)) {
                try {
                    if (value instanceof java.math.BigDecimal d) {
                        return new BsonDecimal128(new Decimal128(d));
                    }
                    if (value instanceof java.math.BigInteger i) {
                        return new BsonDecimal128(new Decimal128(new java.math.BigDecimal(i)));
                    }
                } catch (NumberFormatException ignored) {
                }
                return new BsonDouble(value.doubleValue());
            }
            return new BsonDouble(value.doubleValue());
        }
        return new BsonInt32(value.intValue());
    }

    public DataResult<Boolean> getBooleanValue(BsonValue input) {
        if (input != null) {
            if (input.isBoolean()) return DataResult.success(input.asBoolean().getValue());
            // Any non-zero number reads as true, so 0.5 gives true and 0 gives false. NaN also
            // gives true because NaN != 0.0 holds.
            if (input.isNumber())  return DataResult.success(input.asNumber().doubleValue() != 0.0);
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    public BsonValue createBoolean(boolean value) {
        return new BsonBoolean(value);
    }

    public DataResult<String> getStringValue(BsonValue input) {
        if (input != null) {
            if (input.isString()) {
                return DataResult.success(input.asString().getValue());
            } else if (this.compressed && input.isNumber()) {
                return DataResult.success(numberToString(input.asNumber()));
            }
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    public BsonValue createString(String value) {
        return new BsonString(value);
    }

    /**
     * The shared BsonNull.VALUE starts a new array. An existing array is copied shallowly, so
     * merging 2 into [1] returns a new [1, 2] and the input stays [1].
     */
    public DataResult<BsonValue> mergeToList(BsonValue list, BsonValue value) {
        if (list.isArray() || list.isNull()) {
            BsonArray result = (list == this.empty()) ? new BsonArray() : copyArray(list.asArray());
            result.add(value);
            return DataResult.success(result);
        }
        return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
    }

    /**
     * A null map starts an empty document, and an existing document is copied before the key is
     * put. The key must be a string, or a number in compressed mode.
     */
    public DataResult<BsonValue> mergeToMap(BsonValue map, BsonValue key, BsonValue value) {
        if (!map.isDocument() && !map.isNull()) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        String k = keyToString(key);
        if (k == null) {
            return DataResult.error(() -> "Invalid key: " + key, map);
        }
        BsonDocument result = new BsonDocument();
        if (map.isDocument()) {
            result.putAll(map.asDocument());
        }
        result.put(k, value);
        return DataResult.success(result);
    }

    /**
     * Keys always come back as BsonString. In compressed mode a numeric key stored as "3" can
     * still be decoded as a number, because getNumberValue parses it to BigDecimal 3.
     */
    public DataResult<Stream<Pair<BsonValue, BsonValue>>> getMapValues(BsonValue input) {
        if (!input.isDocument()) {
            return DataResult.error(() -> "Not a BSON document: " + input);
        }
        return DataResult.success(input.asDocument().entrySet().stream()
                .map(entry -> Pair.of(new BsonString(entry.getKey()), entry.getValue())));
    }

    /**
     * A non-string key throws unless compressed mode is on, where keyToString turns numeric keys
     * into text.
     */
    public BsonValue createMap(Stream<Pair<BsonValue, BsonValue>> map) {
        BsonDocument result = new BsonDocument();
        map.forEach(pair -> {
            BsonValue key = pair.getFirst();
            String keyString;

            if (key.isString()) {
                keyString = key.asString().getValue();
            } else if (this.compressed) {
                keyString = this.keyToString(key);
            } else {
                throw new IllegalArgumentException("BSON document key is not a string: " + key);
            }

            result.append(keyString, pair.getSecond());
        });
        return result;
    }

    public DataResult<Stream<BsonValue>> getStream(BsonValue input) {
        if (!input.isArray()) {
            return DataResult.error(() -> "Not a BSON array: " + input);
        }
        return DataResult.success(input.asArray().getValues().stream());
    }

    public BsonValue createList(Stream<BsonValue> input) {
        BsonArray result = new BsonArray();
        input.forEach(result::add);
        return result;
    }

    /**
     * A non-document is returned unchanged. A document is cloned before the key is removed, so the
     * input keeps the key.
     */
    public BsonValue remove(BsonValue input, String key) {
        if (!input.isDocument()) return input;

        BsonDocument result = input.asDocument().clone();
        result.remove(key);

        return result;
    }

    /**
     * Binary is wrapped directly. Anything else goes to the interface's default handling, which
     * covers lists of numbers.
     */
    public DataResult<java.nio.ByteBuffer> getByteBuffer(BsonValue input) {
        if (input != null && input.isBinary()) {
            return DataResult.success(java.nio.ByteBuffer.wrap(input.asBinary().getData()));
        }

        return DynamicOps.super.getByteBuffer(input);
    }

    public BsonValue createByteList(java.nio.ByteBuffer input) {
        // Works on a duplicate so the caller's buffer position does not move. Only the remaining
        // bytes are copied, so a 10-byte buffer at position 4 yields 6 bytes.
        java.nio.ByteBuffer copy = input.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new BsonBinary(bytes);
    }

    public boolean compressMaps() {
        return this.compressed;
    }

    public String toString() {
        return this.compressed ? "BSON[COMPRESSED]" : "BSON";
    }

    private static BsonArray copyArray(BsonArray source) {
        return new BsonArray(Lists.newArrayList(source.getValues()));
    }

    /**
     * A finite value keeps full precision as a BigDecimal. NaN and infinity can only be a double.
     */
    private Number decimalOrDouble(Decimal128 d) {
        return d.isFinite() ? d.bigDecimalValue() : d.doubleValue();
    }

    /**
     * Returns null when the key cannot be a document key in the current mode. mergeToMap turns
     * that null into an error result.
     */
    @Nullable
    private String keyToString(BsonValue key) {
        if (key.isString()) return key.asString().getValue();
        if (this.compressed && key.isNumber()) {
            return numberToString(key.asNumber());
        }
        return null;
    }

    /**
     * Double.toString keeps the fraction, so 2.0 becomes "2.0" while Int64 5 becomes "5".
     * Decimal128 uses its own string form.
     */
    private String numberToString(BsonNumber n) {
        if (n.isInt32()) return Integer.toString(n.intValue());
        if (n.isInt64()) return Long.toString(n.longValue());
        if (n.isDouble()) return Double.toString(n.doubleValue());
        return n.decimal128Value().toString();
    }
}
