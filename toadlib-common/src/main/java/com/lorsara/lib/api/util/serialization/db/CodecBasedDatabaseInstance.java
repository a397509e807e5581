/*
 * Stores one value per file by encoding it with a Mojang Codec into a format-specific tree and
 * writing that tree in BSON, NBT, JSON5 or JSON. Each static factory pairs a DynamicOps, a file
 * suffix and a save and load lambda, which the instance keeps and calls through saveInternal and
 * loadInternal. The base class calls saveInternal with a temporary path and then moves the file
 * into place, and calls loadInternal with the final path. Each built-in strategy turns a codec
 * error into an IOException. The base class logs it; on save it marks the instance dirty again,
 * and on load it keeps the old value.
 */
package com.lorsara.lib.api.util.serialization.db;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.lorsara.lib.api.util.serialization.BsonOps;
import com.lorsara.lib.api.util.serialization.Json5Ops;

import de.marhali.json5.Json5Element;
import de.marhali.json5.config.Json5Options;
import de.marhali.json5.stream.Json5Lexer;
import de.marhali.json5.stream.Json5Parser;
import de.marhali.json5.stream.Json5Writer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

import org.bson.BsonBinaryReader;
import org.bson.BsonBinaryWriter;
import org.bson.BsonDocument;
import org.bson.BsonValue;
import org.bson.codecs.BsonDocumentCodec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.io.BasicOutputBuffer;

/**
 * T is the stored type and R is the tree type the codec encodes to through ops. The save and load
 * strategies get the codec and ops passed in, so the factory lambdas capture nothing from the
 * instance.
 */
public class CodecBasedDatabaseInstance<T, R> extends AbstractDatabaseInstance<T, CodecBasedDatabaseInstance<T, R>> {
   /**
    * Built once with default settings and reused by the BSON save lambda of every instance.
    */
   private static final EncoderContext ENCODER_CTX = EncoderContext.builder().build();
   private static final DecoderContext DECODER_CTX = DecoderContext.builder().build();
   /**
    * Used only when a json factory is called without its own Gson.
    */
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
   /**
    * The default for json5 overloads that take no options; it pretty-prints on write and is also
    * handed to the lexer on read.
    */
   private static final Json5Options OPTIONS = Json5Options.builder().prettyPrinting().build();
   /**
    * Codec and ops are passed to the strategies on each call instead of being captured, so the
    * same lambda shape works for any instance.
    */
   private final Codec<T> codec;
   private final DynamicOps<R> ops;
   
   /**
    * Appended to fileName as given, so it must carry its own dot, e.g. ".json" gives
    * "players.json".
    */
   private final String suffix;
   
   /**
    * Receives the temporary path chosen by the base save, not the final file, so a strategy that
    * throws midway leaves the existing file as it was.
    */
   private final SaveStrategy<T, R> saveStrategy;
   private final LoadStrategy<T, R> loadStrategy;
   
   
   /**
    * No argument is checked here; a null codec, ops or strategy only fails once save or load runs.
    */
   public CodecBasedDatabaseInstance(Path basePath, String fileName, Codec<T> codec, DynamicOps<R> ops, String suffix, SaveStrategy<T, R> saveStrategy, LoadStrategy<T, R> loadStrategy) {
      super(basePath, fileName);
      this.codec = codec;
      this.ops = ops;
      this.suffix = suffix;
      this.saveStrategy = saveStrategy;
      this.loadStrategy = loadStrategy;
   }
   
   public static <O> CodecBasedDatabaseInstance<O, BsonValue> bson(String filename, Codec<O> codec) {
      return bson(DEFAULT_BASE_PATH, filename, codec);
   }
   
   /**
    * The encoded value is stored under the key "tldata" in a top-level BSON document, because BSON
    * files must start with a document.
    */
   public static <O> CodecBasedDatabaseInstance<O, BsonValue> bson(Path basePath, String filename, Codec<O> codec) {
      return new CodecBasedDatabaseInstance<>(
         basePath, filename, codec, BsonOps.DEFAULT, ".bson",
         (path, value, valueCodec, ops) -> {
            // encodeStart builds the tree from an empty prefix, here a BsonValue of whatever shape
            // the codec produces.
            DataResult<BsonValue> result = valueCodec.encodeStart(ops, value);
            
            Optional<DataResult.Error<BsonValue>> err = result.error();
   
            // The error is checked first, so a partial result that comes with an error is never
            // written.
            if(err.isPresent()) {
               throw new IOException("Got error during saving: '" + err.get().message() + "'");
            }
   
            // If encoding gives neither a result nor an error, nothing is written to the temporary
            // path.
            if(result.result().isPresent()) {
                  // A BSON file's top level must be a document, but the encoded value may be any
                  // BsonValue. It is therefore wrapped under the key "tldata", and loading reads
                  // that same key.
                  BsonDocument root = new BsonDocument("tldata", result.result().get());
   
                  // The document is encoded to memory first and written with a single Files.write
                  // call.
                  try(BasicOutputBuffer buffer = new BasicOutputBuffer(); BsonBinaryWriter writer = new BsonBinaryWriter(buffer)) {
               
                     // A fresh BsonDocumentCodec is made on each save; it writes the whole root
                     // document, the wrapper key included.
                     new BsonDocumentCodec().encode(writer, root, ENCODER_CTX);
                     
                     Files.write(path, buffer.toByteArray());
                  }
            }
         },
         (path, valueCodec, ops) -> {
            // The whole file is read into memory and wrapped, so the reader works on a byte array
            // rather than a stream.
            try(BsonBinaryReader reader = new BsonBinaryReader(ByteBuffer.wrap(Files.readAllBytes(path)))) {
               // Decoding expects a document at the top level, which the save lambda always
               // writes.
               BsonDocument root = new BsonDocumentCodec().decode(reader, DECODER_CTX);
   
               // A file without "tldata" passes null to the codec, and the failure comes from
               // parse.
               DataResult<O> result = valueCodec.parse(ops, root.get("tldata"));
   
               Optional<DataResult.Error<O>> err = result.error();
               if(err.isPresent()) {
                  throw new IOException("Got error during loading: '" + err.get().message() + "'");
               }
   
               // An empty result with no error goes back to loadInternal, which keeps the current
               // value.
               return result.result();
            }
         }
      );
   }
   
   public static <O> CodecBasedDatabaseInstance<O, Tag> nbt(String fileName, Codec<O> codec) {
      return nbt(DEFAULT_BASE_PATH, fileName, codec);
   }
   
   /**
    * Same flow as the BSON variant, but the tree is an NBT Tag written without the wrapper
    * document.
    */
   public static <O> CodecBasedDatabaseInstance<O, Tag> nbt(Path basePath, String fileName, Codec<O> codec) {
      return new CodecBasedDatabaseInstance<>(
         basePath, fileName, codec, NbtOps.INSTANCE, ".nbt",
         (path, value, valueCodec, ops) -> {
            DataResult<Tag> result = valueCodec.encodeStart(ops, value);
            
            Optional<DataResult.Error<Tag>> err = result.error();
   
            if(err.isPresent()) {
               throw new IOException("Got error during saving: '" + err.get().message() + "'");
            }
   
            Optional<Tag> optR = result.result();
   
            if(optR.isPresent()) {
               // The stream is plain, not gzip-compressed, matching the plain stream opened on
               // load.
               try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(path)))) {
                  // Written as an unnamed tag so that readAnyTag on load reads the same layout
                  // back.
                  NbtIo.writeUnnamedTag(optR.get(), out);
               }
            }
         },
         (path, valueCodec, ops) -> {
            try(DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
               // Reading is limited by NbtAccounter's uncompressed quota.
               Tag tag = NbtIo.readAnyTag(in, NbtAccounter.uncompressedQuota());
   
               // The tag read from disk goes straight to the codec, so any tag type the codec
               // accepts is valid at the top level.
               DataResult<O> result = valueCodec.parse(ops, tag);
   
               Optional<DataResult.Error<O>> err = result.error();
               if(err.isPresent()) {
                  throw new IOException("Got error during loading: '" + err.get().message() + "'");
               }
   
               return result.result();
            }
         }
      );
   }
   
   public static <O> CodecBasedDatabaseInstance<O, Json5Element> json5(String fileName, Codec<O> codec) {
      return json5(DEFAULT_BASE_PATH, fileName, codec);
   }
   
   /**
    * Overloads that take options pass them through unchanged; those without use OPTIONS.
    */
   public static <O> CodecBasedDatabaseInstance<O, Json5Element> json5(String fileName, Codec<O> codec, Json5Options options) {
      return json5(DEFAULT_BASE_PATH, fileName, codec, options);
   }
   
   public static <O> CodecBasedDatabaseInstance<O, Json5Element> json5(Path basePath, String fileName, Codec<O> codec) {
      return json5(basePath, fileName, codec, OPTIONS);
   }
   
   /**
    * The options object is captured by both lambdas, so reading and writing always use the same
    * settings for this instance.
    */
   public static <O> CodecBasedDatabaseInstance<O, Json5Element> json5(Path basePath, String fileName, Codec<O> codec, Json5Options options) {
      return new CodecBasedDatabaseInstance<>(
         basePath, fileName, codec, Json5Ops.INSTANCE, ".json5",
         (path, value, valueCodec, dynOps) -> {
            DataResult<Json5Element> result = valueCodec.encodeStart(dynOps, value);
            
            Optional<DataResult.Error<Json5Element>> err = result.error();
   
            if(err.isPresent()) {
               throw new IOException("Got error during saving: '" + err.get().message() + "'");
            }
   
            // The same options instance formats the writer here and configures the lexer on load.
            try(BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
               // The writer is created before the result is checked, so the file is opened and
               // truncated even when nothing is written.
               Json5Writer w = new Json5Writer(options, writer);
   
               Optional<Json5Element> optR = result.result();
   
               if(optR.isPresent()) {
                  // Without a result the file is created but stays empty.
                  w.write(optR.get());
               }
            }
         },
         (path, valueCodec, dynOps) -> {
            try(BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
               // The lexer gets the same options as the writer, so the text read back matches what
               // was produced.
               Json5Element r = Json5Parser.parse(new Json5Lexer(reader, options));
   
               // Like the other formats, a parse error becomes an IOException below rather than a
               // partial value.
               DataResult<O> result = valueCodec.parse(dynOps, r);
   
               Optional<DataResult.Error<O>> err = result.error();
               if(err.isPresent()) {
                  throw new IOException("Got error during loading: '" + err.get().message() + "'");
               }
   
               return result.result();
            }
         }
      );
   }
   
   public static <O> CodecBasedDatabaseInstance<O, JsonElement> json(String fileName, Codec<O> codec) {
      return json(DEFAULT_BASE_PATH, fileName, codec);
   }
   
   /**
    * The given Gson only affects writing; the load lambda always parses with JsonParser, so Gson
    * settings do not apply when reading.
    */
   public static <O> CodecBasedDatabaseInstance<O, JsonElement> json(String fileName, Codec<O> codec, Gson gson) {
      return json(DEFAULT_BASE_PATH, fileName, codec, gson);
   }
   
   public static <O> CodecBasedDatabaseInstance<O, JsonElement> json(Path basePath, String fileName, Codec<O> codec) {
      return json(basePath, fileName, codec, GSON);
   }
   
   /**
    * The default GSON pretty-prints and writes null members, so null fields stay visible in the
    * file.
    */
   public static <O> CodecBasedDatabaseInstance<O, JsonElement> json(Path basePath, String fileName, Codec<O> codec, Gson gson) {
      // Same shape as the JSON5 variant, with Gson doing the text output and JsonOps building the
      // tree.
      return new CodecBasedDatabaseInstance<>(
         basePath, fileName, codec, JsonOps.INSTANCE, ".json",
         (path, value, valueCodec, dynOps) -> {
            DataResult<JsonElement> result = valueCodec.encodeStart(dynOps, value);
            
            Optional<DataResult.Error<JsonElement>> err = result.error();
   
            if (err.isPresent()) {
               throw new IOException("Got error during saving: '" + err.get().message() + "'");
            }
   
            try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
               // toJson writes the element tree to the writer; with no result the file is left
               // empty.
               result.result().ifPresent(e -> gson.toJson(e, writer));
            }
         },
         (path, valueCodec, dynOps) -> {
            try(BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
               // parseReader throws an unchecked JsonParseException on malformed text, which the
               // logging catch in load takes too.
               JsonElement r = JsonParser.parseReader(reader);
   
               // The parsed tree is handed to the codec, whose DataResult is checked for an error
               // before its value is used.
               DataResult<O> result = valueCodec.parse(dynOps, r);
   
               Optional<DataResult.Error<O>> err = result.error();
               if (err.isPresent()) {
                  throw new IOException("Got error during loading: '" + err.get().message() + "'");
               }
   
               return result.result();
            }
         }
      );
   }
   
   @Override
   public String suffix() {
      return suffix;
   }
   
   /**
    * Delegates to the stored strategy, supplying this instance's codec and ops so the strategy
    * needs no access to fields.
    */
   @Override
   public void saveInternal(Path path, T value) throws IOException {
      this.saveStrategy.save(path, value, this.codec, this.ops);
   }
   
   @Override
   public T loadInternal(Path path) throws IOException {
      // An empty codec result keeps the value already held instead of replacing it with null.
      return this.loadStrategy.load(path, this.codec, this.ops).orElseGet(() -> this.value);
   }
   
   
   /**
    * A strategy reports failure by throwing IOException; the base save catches it, logs it and
    * sets the dirty flag so the next checked save retries.
    */
   @FunctionalInterface
   public interface SaveStrategy<T, R> {
      void save(Path path, T value, Codec<T> codec, DynamicOps<R> ops) throws IOException;
   }
   
   /**
    * Returning an empty Optional is not a failure; loadInternal keeps the current value, while
    * throwing lets the base load log it.
    */
   @FunctionalInterface
   public interface LoadStrategy<T, R> {
      Optional<T> load(Path path, Codec<T> codec, DynamicOps<R> ops) throws IOException;
   }
}
