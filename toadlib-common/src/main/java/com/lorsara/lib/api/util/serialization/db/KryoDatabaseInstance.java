/*
 * Stores a database value as a Kryo binary file with the suffix ".tlbdb", using one static `Kryo`
 * instance shared by every database. Each construction registers its type class and serializer
 * with that instance under the next id. Saving and loading then pass the serializer explicitly.
 */
package com.lorsara.lib.api.util.serialization.db;

import com.esotericsoftware.kryo.kryo5.Kryo;
import com.esotericsoftware.kryo.kryo5.Serializer;
import com.esotericsoftware.kryo.kryo5.io.Input;
import com.esotericsoftware.kryo.kryo5.io.Output;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class KryoDatabaseInstance<T> extends AbstractDatabaseInstance<T, KryoDatabaseInstance<T>> {   
   public static final Kryo KRYO = new Kryo();
   /**
    * Starts at Kryo's next free registration id. Each construction takes one id and advances the
    * counter, so the ids assigned depend on construction order.
    */
   public static short NEXT_ID = (short) KRYO.getNextRegistrationId();
   
   private final Serializer<T> serializer;
   private final Class<T> typeClass;
   
   /**
    * Only reachable through `create`, which defaults the base path to the game folder's
    * "toadlib_db" directory.
    */
   private KryoDatabaseInstance(Path basePath, String fileName, Serializer<T> serializer, Class<T> typeClass) {
      super(basePath, fileName);
      this.serializer = serializer;
      this.typeClass = typeClass;
      KRYO.register(typeClass, serializer, NEXT_ID++);
   }

   public static <R> KryoDatabaseInstance<R> create(String fileName, Serializer<R> serializer, Class<R> typeClass) {
      return new KryoDatabaseInstance<>(DEFAULT_BASE_PATH, fileName, serializer, typeClass);
   }

   public static <R> KryoDatabaseInstance<R> create(Path basePath, String fileName, Serializer<R> serializer, Class<R> typeClass) {
      return new KryoDatabaseInstance<>(basePath, fileName, serializer, typeClass);
   }

   @Override
   public String suffix() {
      return ".tlbdb";
   }
   
   @Override
   public void saveInternal(Path path, T val) throws IOException {
      // try-with-resources closes the Kryo `Output`, which flushes its buffer to the file before
      // `save` moves the temp file into place.
      try(Output out = new Output(Files.newOutputStream(path))) {
         KRYO.writeObject(out, val, this.serializer);
      }
   }
   
   @Override
   public T loadInternal(Path path) throws IOException {
      try(Input in = new Input(Files.newInputStream(path))) {
         // Any failure the Kryo decoder throws here is unchecked; load logs it like an IOException.
         return KRYO.readObject(in, this.typeClass, this.serializer);
      }
   }
}
