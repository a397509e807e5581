/*
 * Keeps one value in memory and persists it to basePath/fileName+suffix, while subclasses supply
 * the byte format through `saveInternal` and `loadInternal`. A dirty flag links changes to saving:
 * `setValue` and `markDirty` set it, and `perTickCheckedSave` clears it and writes. A failed save
 * sets it again so the next check retries.
 */
package com.lorsara.lib.api.util.serialization.db;

import com.lorsara.lib.ToadLibCommon;
import com.lorsara.lib.mtjava.nio.MTNIO;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The self type S lets `initialValue` return the concrete subclass for chained calls.
 */
public abstract class AbstractDatabaseInstance<T, S extends AbstractDatabaseInstance<T, S>> {
   
   protected static final Path DEFAULT_BASE_PATH = Platform.getGameFolder().resolve("toadlib_db");
   protected boolean dirty = false;
   
   protected T value;
   
   protected final Path basePath;
   protected final String fileName;
   
   protected AbstractDatabaseInstance(Path basePath, String fileName) {
      this.basePath = basePath;
      this.fileName = fileName;
   }
   
   public abstract String suffix();
   
   public abstract void saveInternal(Path path, T value) throws IOException;
   
   public abstract T loadInternal(Path path) throws IOException;
   
   public S initialValue(T val) {
      this.value = val;
      return (S) this;
   }
   
   public void perTickCheckedSave() {
      if (!dirty) return;
      // The flag is cleared before saving so that the re-mark done by a failing save is not
      // overwritten.
      this.dirty = false;
      this.save();
   }
   
   public void save() {
      this.save(this.value);
   }
   
   public void save(T value) {
      // A null value writes nothing and does not set the dirty flag again.
      if (value == null) return;
      
      Path file = this.getFullPath();
      
      try {
         Files.createDirectories(file.getParent());
         
         // The data is written to a sibling such as "name.tlbdb.tmp" first and then moved over the
         // target. An interrupted write therefore leaves the previous file in place.
         Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
         
         this.saveInternal(tmp, value);
         
         MTNIO.move(tmp, file);
      } catch (IOException e) {
         ToadLibCommon.LOGGER.error("Critical error during saving '{}'.", fileName, e);
         this.dirty = true;
      }
   }
   
   public void load() {
      // With no file, the value stays as given by `initialValue`. Marking dirty makes the next
      // per-tick check write it out.
      if (!Files.exists(getFullPath())) {
         this.markDirty();
         return;
      }
      
      try {
         this.value = this.loadInternal(getFullPath());
      } catch (IOException | RuntimeException e) {
         ToadLibCommon.LOGGER.error("Critical error during loading '{}'", fileName, e);
      }
   }
   
   public void setValue(T value) {
      this.value = value;
      this.markDirty();
   }
   
   public T getValue() {
      return value;
   }
   
   public Path getFullPath() {
      return basePath.resolve(fileName + suffix());
   }
   
   public void markDirty() {
      this.dirty = true;
   }
   
   public boolean isDirty() {
      return dirty;
   }
}
