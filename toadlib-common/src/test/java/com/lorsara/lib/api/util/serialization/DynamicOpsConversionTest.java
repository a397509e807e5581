/*
 * Tests the project's DynamicOps: the BSON variants DEFAULT and COMPRESSED, and Json5Ops. A
 * keyframe channel is encoded with each, decoded back, and also decoded after a round trip through
 * JSON and through BSON. Further tests pin down four rules. Only COMPRESSED accepts numbers held
 * as strings and non-string map keys, merges leave their inputs unchanged, and Json5Ops rejects
 * values of the wrong type.
 */
package com.lorsara.lib.api.util.serialization;

import static com.lorsara.lib.api.util.serialization.BsonOps.COMPRESSED;
import static com.lorsara.lib.api.util.serialization.BsonOps.DEFAULT;
import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.lib.mtjava.keyframe.Keyframe;
import com.lorsara.lib.mtjava.keyframe.KeyframeChannel;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Object;

import java.util.List;
import java.util.stream.Stream;

import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonInt32;
import org.bson.BsonString;
import org.junit.jupiter.api.Test;

class DynamicOpsConversionTest {

    /**
     * One keyframe eased with EASE_OUT_CUBIC, so the interpolation must also survive each round
     * trip.
     */
    private static final List<Keyframe> FRAMES = List.of(new Keyframe(2f, 5, Interpolations.EASE_OUT_CUBIC));

    @Test
    void everyOpsRoundTripsAndConvertsThroughJsonAndBson() {
        for (DynamicOps<?> ops : List.of(DEFAULT, COMPRESSED, Json5Ops.INSTANCE)) {
            roundTrip(ops);
        }
    }

    private static <T> void roundTrip(DynamicOps<T> ops) {
        Codec<KeyframeChannel> codec = ToadExtraCodecs.KEYFRAME_CHANNEL;
        T encoded = codec.encodeStart(ops, new KeyframeChannel(FRAMES)).getOrThrow();
        // Keyframe is a record, so equality also compares the interpolation; the decoded curve
        // must equal the registered EASE_OUT_CUBIC.
        assertEquals(FRAMES, codec.parse(ops, encoded).getOrThrow().getKeyframes(), ops.toString());
        // Converts to JsonOps and back into ops, so anything the JSON form cannot hold would make
        // the parse below fail.
        T viaJson = JsonOps.INSTANCE.convertTo(ops, ops.convertTo(JsonOps.INSTANCE, encoded));
        assertEquals(FRAMES, codec.parse(ops, viaJson).getOrThrow().getKeyframes(), ops.toString());
        T viaBson = DEFAULT.convertTo(ops, ops.convertTo(DEFAULT, encoded));
        assertEquals(FRAMES, codec.parse(ops, viaBson).getOrThrow().getKeyframes(), ops.toString());
    }

    @Test
    void onlyCompressedBsonTakesNumericKeysAndStrings() {
        BsonInt32 one = new BsonInt32(1);
        // COMPRESSED parses a numeric string, so "42" gives 42 while "4x" is an error. DEFAULT
        // refuses any string as a number.
        assertEquals(42, COMPRESSED.getNumberValue(new BsonString("42")).getOrThrow().intValue());
        assertTrue(COMPRESSED.getNumberValue(new BsonString("4x")).error().isPresent());
        assertTrue(DEFAULT.getNumberValue(new BsonString("42")).error().isPresent());
        assertEquals("1", COMPRESSED.getStringValue(one).getOrThrow());
        assertTrue(DEFAULT.getStringValue(one).error().isPresent());
        // COMPRESSED turns the int key 1 into the document key "1". DEFAULT throws for a
        // non-string key in createMap but returns an error result from mergeToMap.
        assertEquals(new BsonDocument("1", one), COMPRESSED.createMap(Stream.of(Pair.of(one, one))));
        assertThrows(IllegalArgumentException.class, () -> DEFAULT.createMap(Stream.of(Pair.of(one, one))));
        assertEquals(new BsonDocument("1", one), COMPRESSED.mergeToMap(COMPRESSED.emptyMap(), one, one).getOrThrow());
        assertTrue(DEFAULT.mergeToMap(DEFAULT.emptyMap(), one, one).error().isPresent());
    }

    @Test
    void mergesLeaveTheirInputUnchanged() {
        BsonArray bsonList = new BsonArray(List.of(new BsonInt32(1)));
        BsonDocument bsonMap = new BsonDocument("a", new BsonInt32(1));
        assertEquals(2, DEFAULT.mergeToList(bsonList, new BsonInt32(2)).getOrThrow().asArray().size());
        assertEquals(2, DEFAULT.mergeToMap(bsonMap, new BsonString("b"), bsonList).getOrThrow().asDocument().size());
        // Each input still has one element after merging, so the merges built new containers.
        assertEquals(List.of(1, 1), List.of(bsonList.size(), bsonMap.size()));

        Json5Ops ops = Json5Ops.INSTANCE;
        // Merging into empty() starts a new list or object, here [1] and then {a: [1]}.
        Json5Array list = ops.mergeToList(ops.empty(), ops.createInt(1)).getOrThrow().getAsJson5Array();
        Json5Object map = ops.mergeToMap(ops.empty(), ops.createString("a"), list).getOrThrow().getAsJson5Object();
        assertEquals(2, ops.mergeToList(list, ops.createInt(2)).getOrThrow().getAsJson5Array().size());
        assertEquals(2, ops.mergeToMap(map, ops.createString("b"), list).getOrThrow().getAsJson5Object().size());
        assertEquals(List.of(1, 1), List.of(list.size(), map.size()));
    }

    @Test
    void json5ValuesAreStrictlyTyped() {
        Json5Ops ops = Json5Ops.INSTANCE;
        // Unlike COMPRESSED BSON, Json5Ops converts nothing: a string is not a number, an int is
        // neither a boolean nor a string, and map keys must be strings.
        assertTrue(ops.getNumberValue(ops.createString("1")).error().isPresent());
        assertTrue(ops.getBooleanValue(ops.createInt(1)).error().isPresent());
        assertTrue(ops.getStringValue(ops.createInt(1)).error().isPresent());
        assertTrue(ops.mergeToMap(ops.emptyMap(), ops.createInt(1), ops.createInt(1)).error().isPresent());
    }
}
