/*
 * Holds the built-in easing curves and a registry that maps each one to a byte id and back. Each
 * constant is built as an Easing and passed through register, which puts it in both maps and
 * returns it, so the public constant and the registry hold the same object. INTERPOLATIONS is
 * declared first because static fields initialize top to bottom; if it came later, LINEAR and
 * EASE_OUT_CUBIC would call register on a null.
 */
package com.lorsara.lib.mtjava.math.interpolation;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.bytes.Byte2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;
import it.unimi.dsi.fastutil.objects.Reference2ByteOpenHashMap;

import java.util.function.Supplier;

public class Interpolations {

    public static final Registry INTERPOLATIONS = new Registry();

    public static final Interpolation LINEAR = INTERPOLATIONS.register((byte) 0, new Easing("linear", t -> t));
    /**
     * Fast at first, slowing to a stop: 1 - (1 - t)^3.
     */
    public static final Interpolation EASE_OUT_CUBIC = INTERPOLATIONS.register((byte) 1, new Easing("ease_out_cubic", t -> {
        // Worked example: t = 0.5 gives u = 0.5, u³ = 0.125 and a result of 0.875; t = 0 gives 0
        // and t = 1 gives 1.
        float u = 1 - t;
        return 1 - u * u * u;
    }));

    private Interpolations() {}

    /**
     * Interpolations by byte id. Both look-ups throw IllegalArgumentException for an unknown entry.
     */
    public static class Registry {
        private final Byte2ObjectOpenHashMap<Interpolation> byId = new Byte2ObjectOpenHashMap<>();
        private final Reference2ByteOpenHashMap<Interpolation> ids = new Reference2ByteOpenHashMap<>();

        private Registry() {}

        private Interpolation register(byte id, Interpolation interpolation) {
            byId.put(id, interpolation);
            ids.put(interpolation, id);
            return interpolation;
        }

        public byte getIdOrThrow(Interpolation interpolation) {
            // The ids map compares keys by reference, so only the registered instance is found; a
            // new Easing with the same name and curve is not.
            if (!ids.containsKey(interpolation)) throw new IllegalArgumentException("Unregistered interpolation " + interpolation);
            return ids.getByte(interpolation);
        }

        public Supplier<Interpolation> getOrThrow(byte id) {
            Interpolation interpolation = byId.get(id);
            if (interpolation == null) throw new IllegalArgumentException("Unknown interpolation id " + id);
            // The id is checked here, before the supplier is returned, so an unknown id throws now
            // and not when the supplier is later called.
            return () -> interpolation;
        }
    }

    /**
     * An interpolation without parameters; its "value" is an empty map.
     */
    private record Easing(String name, FloatUnaryOperator easing) implements Interpolation {

        @Override
        public Codec<Easing> codec() {
            return Codec.unit(this);
        }

        @Override
        public float apply(float t) {
            return easing.apply(t);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
