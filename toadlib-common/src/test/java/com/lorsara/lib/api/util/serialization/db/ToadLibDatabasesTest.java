/*
 * Tests database instances end to end: instances registered for game or world load read their
 * files when the matching lifecycle event fires, and a server level tick writes only those marked
 * dirty. Every file format, plus Kryo, must round-trip a value through disk. Repeated saves must
 * leave a single file with no temporary left beside it. Loads that fail keep the in-memory value,
 * and saves that fail keep both the old file and the dirty flag.
 */
package com.lorsara.lib.api.util.serialization.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.esotericsoftware.kryo.kryo5.serializers.DefaultSerializers;
import com.esotericsoftware.kryo.kryo5.serializers.MapSerializer;
import com.lorsara.lib.ToadLibCommon;
import com.lorsara.lib.api.util.serialization.ToadExtraCodecs;
import com.lorsara.lib.mtjava.keyframe.Keyframe;
import com.lorsara.lib.mtjava.keyframe.KeyframeChannel;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToadLibDatabasesTest {

   private static final Codec<KeyframeChannel> CODEC = ToadExtraCodecs.KEYFRAME_CHANNEL;

   /** Encodes nothing: every save fails with an error result. */
   private static final Codec<Integer> REFUSING = new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
         return DataResult.error(() -> "refused");
      }

      // Parsing falls through to Codec.INT, so loading works while saving always fails, which lets
      // the last test tell the two apart.
      public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
         return Codec.INT.parse(ops, input);
      }
   };

   @Test
   void registeredInstancesLoadOnTheirEventsAndSaveOnTick() throws Exception {
      // The test fires lifecycle and tick events itself, so the library is initialised before any
      // instance is registered.
      ToadLibCommon.init();
      var world = ToadLibDatabases.registerOnWorldLoad(CodecBasedDatabaseInstance.json5("test_scores", Codec.INT.listOf()).initialValue(List.of(1)));
      var game = ToadLibDatabases.registerOnGameLoad(CodecBasedDatabaseInstance.json("test_name", Codec.STRING));
      Files.createDirectories(game.getFullPath().getParent());
      Files.writeString(game.getFullPath(), "\"toad\"");
      // Both files exist before any event fires, and the world file holds [9] while the world
      // instance starts from its initial [1].
      Files.writeString(world.getFullPath(), "[9]");

      // SETUP loads only the game-load instance: game becomes "toad", while world keeps [1] even
      // though its file says [9].
      LifecycleEvent.SETUP.invoker().stateChanged();
      assertEquals("toad", game.getValue());
      assertEquals(List.of(1), world.getValue());

      game.setValue("frog");
      // Only game was changed, so the tick rewrites its file; world is not dirty, so its file
      // still reads [9] instead of the in-memory [1].
      TickEvent.SERVER_LEVEL_POST.invoker().tick(new ServerLevel());
      assertEquals("[9]", Files.readString(world.getFullPath()));
      // Strip tolerates any trailing whitespace the writer adds after the JSON string.
      assertEquals("\"frog\"", Files.readString(game.getFullPath()).strip());
      assertFalse(game.isDirty());

      Files.writeString(world.getFullPath(), "[7, 8]");
      // The world load event is what finally reads the world file, replacing [1] with [7, 8].
      LifecycleEvent.SERVER_LEVEL_LOAD.invoker().act(new ServerLevel());
      assertEquals(List.of(7, 8), world.getValue());
   }

   @Test
   void everyFormatRoundTrips(@TempDir Path dir) {
      List<Keyframe> frames = List.of(new Keyframe(0.5f, 20, Interpolations.EASE_OUT_CUBIC), new Keyframe(1f, 40, Interpolations.LINEAR));
      // Suppliers build a fresh instance per call, so the second get() starts empty and its value
      // can only come from the file the first one saved.
      List<Supplier<AbstractDatabaseInstance<KeyframeChannel, ?>>> formats = List.of(
         () -> CodecBasedDatabaseInstance.json(dir, "channel", CODEC),
         () -> CodecBasedDatabaseInstance.json5(dir, "channel", CODEC),
         () -> CodecBasedDatabaseInstance.bson(dir, "channel", CODEC),
         () -> CodecBasedDatabaseInstance.nbt(dir, "channel", CODEC));
      for (var format : formats) {
         format.get().save(new KeyframeChannel(frames));
         var loaded = format.get();
         loaded.load();
         // The suffix is the assertion message, naming which format failed.
         assertEquals(frames, loaded.getValue().getKeyframes(), loaded.suffix());
      }

      // Kryo instances take an explicit serializer and value class instead of a codec.
      KryoDatabaseInstance.create(dir, "name", new DefaultSerializers.StringSerializer(), String.class).save("toad");
      var kryo = KryoDatabaseInstance.create(dir, "name", new DefaultSerializers.StringSerializer(), String.class);
      kryo.load();
      assertEquals("toad", kryo.getValue());

      // Map.of is copied into a HashMap so the saved value matches the HashMap class passed to
      // create.
      HashMap<String, Integer> map = new HashMap<>(Map.of("toad", 1));
      KryoDatabaseInstance.create(dir, "map", new MapSerializer<HashMap>(), HashMap.class).save(map);
      var kryoMap = KryoDatabaseInstance.create(dir, "map", new MapSerializer<HashMap>(), HashMap.class);
      kryoMap.load();
      assertEquals(map, kryoMap.getValue());
   }

   @Test
   void saveReplacesOldFileAndLeavesNoTmp(@TempDir Path dir) throws Exception {
      var db = CodecBasedDatabaseInstance.json(dir, "scores", Codec.INT);
      db.save(1);
      db.save(2);

      assertEquals("2", Files.readString(dir.resolve("scores.json")).strip());
      try (Stream<Path> files = Files.list(dir)) {
         // Exactly one entry in the directory shows the second save replaced the first file and
         // left no temporary file behind.
         assertEquals(List.of(dir.resolve("scores.json")), files.toList());
      }
   }

   @Test
   void failedLoadsAndSavesKeepTheValueAndTheFile(@TempDir Path dir) throws Exception {
      // No file exists yet, so load keeps the initial value 3 and marks the instance dirty so it
      // gets written.
      var db = CodecBasedDatabaseInstance.json(dir, "count", REFUSING).initialValue(3);
      db.load();
      assertTrue(db.isDirty());
      assertEquals(3, db.getValue());

      // Truncated JSON fails to parse, and the value stays 3.
      Files.writeString(db.getFullPath(), "[3,");
      db.load();
      assertEquals(3, db.getValue());

      // Valid JSON of the wrong type is rejected by Codec.INT, and the value again stays 3.
      Files.writeString(db.getFullPath(), "\"three\"");
      db.load();
      assertEquals(3, db.getValue());

      // The instance is dirty, so a save is attempted; REFUSING fails it, the file keeps its last
      // text, and the flag stays set so a later tick can retry.
      db.perTickCheckedSave();
      assertEquals("\"three\"", Files.readString(db.getFullPath()));
      assertTrue(db.isDirty());
   }
}
