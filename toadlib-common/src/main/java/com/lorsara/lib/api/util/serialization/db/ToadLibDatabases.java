/*
 * Collects database instances into two lists and hooks them to Architectury lifecycle events when
 * `processEvents` runs. World-load instances load on each server level load, and game-load
 * instances load at setup. After server level ticks, both lists save their dirty entries.
 * `processEvents` should run once, because each call registers the handlers again.
 */
package com.lorsara.lib.api.util.serialization.db;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class ToadLibDatabases {
   private static final List<AbstractDatabaseInstance<?, ?>> ON_WORLD_LOAD = new ObjectArrayList<>();
   private static final List<AbstractDatabaseInstance<?, ?>> ON_GAME_LOAD = new ObjectArrayList<>();
   
   /**
    * Returns the same instance so registration can be combined with assignment.
    */
   public static <T, S extends AbstractDatabaseInstance<T, S>> S registerOnWorldLoad(S instance) {
      ON_WORLD_LOAD.add(instance);
      return instance;
   }
   
   public static <T, S extends AbstractDatabaseInstance<T, S>> S registerOnGameLoad(S instance) {
      ON_GAME_LOAD.add(instance);
      return instance;
   }
   
   public static void processEvents() {
      // This event passes a level, so world-load instances reload for every level loaded and
      // replace their in-memory value each time.
      LifecycleEvent.SERVER_LEVEL_LOAD.register(level -> ON_WORLD_LOAD.forEach(AbstractDatabaseInstance::load));
      LifecycleEvent.SETUP.register(() -> ON_GAME_LOAD.forEach(AbstractDatabaseInstance::load));
      
      // After every level tick, each dirty instance is saved. It runs once per ticking level.
      TickEvent.SERVER_LEVEL_POST.register(level -> {
         ON_WORLD_LOAD.forEach(AbstractDatabaseInstance::perTickCheckedSave);
         ON_GAME_LOAD.forEach(AbstractDatabaseInstance::perTickCheckedSave);
      });
   }
}
