/*
 * Defines DataFixerUpper codecs and network stream codecs for the library's vector, interpolation
 * and keyframe types. Vectors are written as lists of 1 to 4 components. The generic helpers
 * `sized` and `streamSized` check the length of a decoded list, then wrap it in a concrete
 * fastutil list. The typed helpers `ints`, `floats`, `doubles` and their stream forms choose the
 * element codec and list constructor for those helpers.
 */
package com.lorsara.lib.api.util.serialization;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.keyframe.Keyframe;
import com.lorsara.lib.mtjava.keyframe.KeyframeChannel;
import com.lorsara.lib.mtjava.math.interpolation.Interpolation;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.lorsara.lib.mtjava.math.vec.base.DoubleVec;
import com.lorsara.lib.mtjava.math.vec.base.FloatVec;
import com.lorsara.lib.mtjava.math.vec.base.IntVec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;
import it.unimi.dsi.fastutil.floats.FloatArrayList;
import it.unimi.dsi.fastutil.floats.FloatList;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class ToadExtraCodecs {
   
   /**
    * Encodes as an object whose "values" field holds the components, read through `values()`, and
    * decodes through `IntVec.fromList`. A "values" list with 0 or more than 4 entries is a decode
    * error, not an exception.
    */
   public static final Codec<IntVec<?>> VECI = RecordCodecBuilder.create((i) -> i.group(ints(1, 4).fieldOf("values").forGetter(IntVec::values)).apply(i, IntVec::fromList));
   public static final Codec<FloatVec<?>> VECF = RecordCodecBuilder.create((i) -> i.group(floats(1, 4).fieldOf("values").forGetter(FloatVec::values)).apply(i, FloatVec::fromList));
   public static final Codec<DoubleVec<?>> VECD = RecordCodecBuilder.create((i) -> i.group(doubles(1, 4).fieldOf("values").forGetter(DoubleVec::values)).apply(i, DoubleVec::fromList));
   
   /**
    * The interpolation's byte id from the `Interpolations` registry is the dispatch key. The entry
    * found for that byte supplies the codec that writes the interpolation's own data under
    * "value".
    */
   public static final Codec<Interpolation> INTERPOLATION_CODEC =
      Codec.BYTE.dispatch(
         Interpolations.INTERPOLATIONS::getIdOrThrow,
         b-> Interpolations.INTERPOLATIONS.getOrThrow(b).get().codec().fieldOf("value")
      );
   
   /**
    * A keyframe is stored as three named fields: its float value, its long timestamp and its
    * dispatched interpolation.
    */
   public static final Codec<Keyframe> KEYFRAME = RecordCodecBuilder.create(i -> i.group(
      Codec.FLOAT.fieldOf("value").forGetter(Keyframe::value),
      Codec.LONG.fieldOf("timestamp").forGetter(Keyframe::timestamp),
      INTERPOLATION_CODEC.fieldOf("interpolation").forGetter(Keyframe::interpolation)
   ).apply(i, Keyframe::new));
   
   public static final Codec<KeyframeChannel> KEYFRAME_CHANNEL = RecordCodecBuilder.create(i -> i.group(
      KEYFRAME.listOf().fieldOf("keyframes").forGetter(KeyframeChannel::getKeyframes)
   ).apply(i, KeyframeChannel::new));
   
   /**
    * On the network a vector is a length-prefixed list of 1 to 4 components, and a length outside
    * that range fails decoding.
    */
   public static final StreamCodec<ByteBuf, IntVec<?>> VECI_STREAM = intsStream(1, 4).map(IntVec::fromList, IntVec::values);
   public static final StreamCodec<ByteBuf, FloatVec<?>> VECF_STREAM = floatsStream(1, 4).map(FloatVec::fromList, FloatVec::values);
   public static final StreamCodec<ByteBuf, DoubleVec<?>> VECD_STREAM = doublesStream(1, 4).map(DoubleVec::fromList, DoubleVec::values);
   
   public static Codec<IntList> ints(int min, int max) {
      return sized(Codec.INT, IntArrayList::new, min, max);
   }
   
   public static Codec<FloatList> floats(int min, int max) {
      return sized(Codec.FLOAT, FloatArrayList::new, min, max);
   }
   
   public static Codec<DoubleList> doubles(int min, int max) {
      return sized(Codec.DOUBLE, DoubleArrayList::new, min, max);
   }
   
   /**
    * `VAR_INT` writes small ints in fewer bytes than a fixed 4-byte int.
    */
   public static StreamCodec<ByteBuf, IntList> intsStream(int min, int max) {
      return streamSized(ByteBufCodecs.VAR_INT, IntArrayList::new, min, max);
   }
   
   public static StreamCodec<ByteBuf, FloatList> floatsStream(int min, int max) {
      return streamSized(ByteBufCodecs.FLOAT, FloatArrayList::new, min, max);
   }
   
   public static StreamCodec<ByteBuf, DoubleList> doublesStream(int min, int max) {
      return streamSized(ByteBufCodecs.DOUBLE, DoubleArrayList::new, min, max);
   }
   
   /**
    * `ByteBufCodecs.list(max)` enforces the upper bound while reading the count. The lower bound
    * is checked afterwards and throws `DecoderException`, so with min 1 an empty list fails.
    * Encoding passes the list through unchanged.
    */
   public static <E, L extends List<E>> StreamCodec<ByteBuf, L> streamSized(StreamCodec<ByteBuf, E> elem, Function<List<E>, L> wrap, int min, int max) {
      return elem.apply(ByteBufCodecs.list(max)).map(l -> {
         if(l.size() < min) {
            throw new DecoderException("Expected " + min + ".." + max + " components, got " + l.size());
         }
         return wrap.apply(l);
      }, Function.identity());
   }
   
   /**
    * Decoding a list outside min..max yields an error result. For example, 5 values against 1..4
    * gives "Expected 1..4 components, got 5". Encoding passes the list through unchanged.
    */
   public static <E, L extends List<E>> Codec<L> sized(Codec<E> elem, Function<List<E>, L> wrap, int min, int max) {
      return elem.listOf().comapFlatMap(l -> {
         if(l.size() < min || l.size() > max) {
            return DataResult.error(() -> "Expected " + min + ".." + max + " components, got " + l.size());
         }
         return DataResult.success(wrap.apply(l));
      }, Function.identity());
   }
}
