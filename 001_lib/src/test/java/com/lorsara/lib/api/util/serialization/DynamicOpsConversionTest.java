package com.lorsara.lib.api.util.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsara.lib.mtjava.keyframe.Keyframe;
import com.lorsara.lib.mtjava.keyframe.KeyframeChannel;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.mojang.serialization.Codec;

import de.marhali.json5.Json5Element;

import java.util.List;

import org.bson.BsonString;
import org.bson.BsonValue;
import org.junit.jupiter.api.Test;

class DynamicOpsConversionTest {

    @Test
    void json5AndBsonConvertIntoEachOther() {
        List<Keyframe> frames = List.of(new Keyframe(2f, 5, Interpolations.EASE_OUT_CUBIC));
        Codec<KeyframeChannel> codec = ToadExtraCodecs.KEYFRAME_CHANNEL;
        Json5Element json5 = codec.encodeStart(Json5Ops.INSTANCE, new KeyframeChannel(frames)).getOrThrow();

        BsonValue bson = Json5Ops.INSTANCE.convertTo(BsonOps.DEFAULT, json5);
        assertEquals(frames, codec.parse(BsonOps.DEFAULT, bson).getOrThrow().getKeyframes());
        Json5Element back = BsonOps.DEFAULT.convertTo(Json5Ops.INSTANCE, bson);
        assertEquals(frames, codec.parse(Json5Ops.INSTANCE, back).getOrThrow().getKeyframes());
    }

    @Test
    void onlyCompressedBsonReadsNumbersFromStrings() {
        assertEquals(42, BsonOps.COMPRESSED.getNumberValue(new BsonString("42")).getOrThrow().intValue());
        assertTrue(BsonOps.COMPRESSED.getNumberValue(new BsonString("4x")).error().isPresent());
        assertTrue(BsonOps.DEFAULT.getNumberValue(new BsonString("42")).error().isPresent());
    }
}
