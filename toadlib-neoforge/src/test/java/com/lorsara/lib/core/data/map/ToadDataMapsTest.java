/*
 * Tests the flammables data map. Starting the mods must register the map type under the id
 * toadlib:flammables. The provider's static FLAMMABLES entries must be written to the block
 * flammables file, keyed by block id in insertion order. Integrable must report whether its mod is
 * loaded and build locations in its namespace.
 */
package com.lorsara.lib.core.data.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsara.lib.api.integration.Integrable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToadDataMapsTest {

    @Test
    void startingTheModsRegistersFlammables() {
        Launcher.start();
        assertTrue(Launcher.dataMapTypes().contains(ToadDataMaps.FLAMMABLES));
        assertEquals("toadlib:flammables", ToadDataMaps.FLAMMABLES.id().toString());
    }

    @Test
    void providerWritesEveryFlammableInOrder(@TempDir Path dir) throws Exception {
        // FLAMMABLES is static and shared, so the test clears it at the end.
        ToadDataMapsProvider.FLAMMABLES.put(Blocks.OAK_PLANKS, new Flammable(5, 20));
        ToadDataMapsProvider.FLAMMABLES.put(Blocks.STONE, new Flammable(1, 2));
        // run() is called directly, and the file is read only after it returns.
        new ToadDataMapsProvider(new PackOutput(dir), CompletableFuture.completedFuture(null)).run();

        JsonObject values = JsonParser.parseString(Files.readString(dir.resolve("data/toadlib/data_maps/block/flammables.json")))
                .getAsJsonObject().getAsJsonObject("values");
        // Keys must appear in the order the entries were put.
        assertEquals(List.of("minecraft:oak_planks", "minecraft:stone"), List.copyOf(values.keySet()));
        // Flammable(5, 20) on oak planks is written with the first argument as encouragement, and
        // stone's second argument, 2, as flammability.
        assertEquals(5, values.getAsJsonObject("minecraft:oak_planks").get("encouragement").getAsInt());
        assertEquals(2, values.getAsJsonObject("minecraft:stone").get("flammability").getAsInt());
        ToadDataMapsProvider.FLAMMABLES.clear();
    }

    @Test
    void integrableKnowsWhetherItsModIsLoaded() {
        // The lambda supplies only the mod id; toadlib is the running mod, so it counts as loaded,
        // and findLocation prefixes the path with "toadlib:".
        Integrable toadlib = () -> "toadlib";
        assertTrue(toadlib.isLoaded());
        assertTrue(!((Integrable) () -> "no_such_mod").isLoaded());
        assertEquals("toadlib:ore", toadlib.findLocation("ore"));
    }
}
