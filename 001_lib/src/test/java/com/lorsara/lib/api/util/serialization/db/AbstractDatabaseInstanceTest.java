package com.lorsara.lib.api.util.serialization.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.serialization.Codec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbstractDatabaseInstanceTest {

   @Test
   void saveReplacesOldFileAndLeavesNoTmp(@TempDir Path dir) throws IOException {
      var db = CodecBasedDatabaseInstance.json(dir, "scores", Codec.INT);
      db.save(1);
      db.save(2);

      assertEquals("2", Files.readString(dir.resolve("scores.json")).strip());
      try (Stream<Path> files = Files.list(dir)) {
         assertEquals(List.of(dir.resolve("scores.json")), files.toList());
      }
   }
}
