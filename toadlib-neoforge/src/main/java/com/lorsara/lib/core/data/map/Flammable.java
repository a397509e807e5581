/*
 * Block fire settings as two ints, with a Codec that maps them to "encouragement" and
 * "flammability" fields.
 */
package com.lorsara.lib.core.data.map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record Flammable(int encouragement, int flammability) {
    
    /**
     * fieldOf makes both fields required and gives no default, so decoding fails if either is
     * missing.
     */
    public static final Codec<Flammable> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("encouragement").forGetter(Flammable::encouragement),
            Codec.INT.fieldOf("flammability").forGetter(Flammable::flammability)
    ).apply(instance, Flammable::new));
}
