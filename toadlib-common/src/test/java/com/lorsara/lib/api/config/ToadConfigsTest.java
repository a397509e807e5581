/*
 * Exercises ToadConfigs against real files in the platform config folder. The tests cover saving,
 * reloading, a missing key, a malformed file, a legacy .json file and a value the codec rejects.
 * Each test uses its own file name, and clean deletes every test_ file and toadlib.json5 at the
 * end. start deletes toadlib.json5 before ToadLibCommon.init, so the first test can check that
 * starting the library writes that file.
 */
package com.lorsara.lib.api.config;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.lib.ToadLibCommon;
import com.lorsara.lib.api.config.entry.BoolEntry;
import com.lorsara.lib.api.config.entry.CommonEntries;
import com.lorsara.lib.api.config.entry.EnumEntry;
import com.lorsara.lib.api.config.util.ConfigPage;
import com.lorsara.lib.api.config.util.PageSeparateLine;
import com.mojang.serialization.Codec;

import dev.architectury.platform.Platform;
import dev.architectury.registry.ReloadListenerRegistry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ToadConfigsTest {

    enum Mode { FAST, SAFE }

    /** A described bool and an enum without description, on one page. */
    static class TestConfig extends ToadConfig {
        final BoolEntry flag;
        final EnumEntry<Mode> mode;

        TestConfig(String name) {
            super(() -> name);
            register(new ConfigPage(Component.literal("Page"), PageSeparateLine.CIRCLE));
            // addDescription returns the entry itself, so the field holds the registered entry.
            // This description is the only comment the round-trip test expects to find in the
            // file.
            flag = register(new BoolEntry("flag", true)).addDescription(Component.literal("Turns it on"));
            // The mode is stored as its constant name, so SAFE is written as the string 'SAFE'. It
            // has no description, so it adds no comment to the file.
            mode = register(CommonEntries.createEnum("mode", Mode.FAST, Mode.values(), m -> Component.literal(m.name()),
                Codec.STRING.xmap(Mode::valueOf, Mode::name)));
        }
    }

    static Path file(String name) {
        return Platform.getConfigFolder().resolve(name);
    }

    static void write(String name, String text) throws IOException {
        // The folder is created first because a test may write a file before any config has been
        // created.
        Files.createDirectories(Platform.getConfigFolder());
        Files.writeString(file(name), text);
    }

    @BeforeAll
    static void start() throws IOException {
        Files.deleteIfExists(file("toadlib.json5"));
        ToadLibCommon.init();
    }

    @AfterAll
    static void clean() throws IOException {
        try (Stream<Path> files = Files.list(Platform.getConfigFolder())) {
            // The regex matches names that start with test_, plus exactly toadlib.json5, where the
            // escaped dot matches only a literal dot. The matches are collected with toList before
            // any deletion, so the directory listing does not change while it is being read.
            for (Path p : files.filter(p -> p.getFileName().toString().matches("test_.*|toadlib\\.json5")).toList()) {
                Files.delete(p);
            }
        }
    }

    @Test
    void startingToadLibWritesItsConfig() {
        assertTrue(Files.exists(file("toadlib.json5")));
    }

    @Test
    void boolAndEnumRoundTripWithDescriptionsAsComments() throws IOException {
        TestConfig saved = ToadConfigs.create("test_rt_a", new TestConfig("test_roundtrip"));
        saved.flag.set(false);
        saved.mode.set(Mode.SAFE);
        ToadConfigs.save(saved);

        String text = Files.readString(file("test_roundtrip.json5"));
        assertTrue(text.contains("// Turns it on"), text);
        // Splitting on // with limit -1 keeps trailing empty pieces, so the piece count minus one
        // is the number of occurrences. It must be exactly one, because mode has no description.
        assertEquals(1, text.split("//", -1).length - 1, text);

        // A second config reading the same file must see the saved values, not its defaults of
        // true and FAST.
        TestConfig read = ToadConfigs.create("test_rt_b", new TestConfig("test_roundtrip"));
        assertFalse(read.flag.get());
        assertEquals(Mode.SAFE, read.mode.get());
    }

    @Test
    void serverDataReloadReadsEditedFile() throws IOException {
        TestConfig config = ToadConfigs.create("test_reload", new TestConfig("test_reload"));
        write("test_reload.json5", "{flag: false, mode: 'SAFE'}");

        // Runs every SERVER_DATA reload listener with an empty resource manager, as a data reload
        // would. The test expects the config reload listener to be among them and to reread the
        // edited file.
        ReloadListenerRegistry.listeners(PackType.SERVER_DATA).forEach(l -> l.reload(ResourceManager.EMPTY));

        assertFalse(config.flag.get());
        assertEquals(Mode.SAFE, config.mode.get());
    }

    @Test
    void keyMissingFromFileKeepsDefaultAndIsWritten() throws IOException {
        write("test_missing.json5", "{mode: 'SAFE'}");

        TestConfig config = ToadConfigs.create("test_missing", new TestConfig("test_missing"));

        // flag is absent from the file, so it keeps its default of true while mode takes SAFE. The
        // file is then rewritten with the flag key added.
        assertTrue(config.flag.get());
        assertEquals(Mode.SAFE, config.mode.get());
        assertTrue(Files.readString(file("test_missing.json5")).contains("flag"));
    }

    @Test
    void malformedFileLeavesValuesAndFileAndLogs() throws IOException {
        write("test_malformed.json5", "{flag: fal");
        // System.err is swapped for a buffer so the logged error can be captured, and it is
        // restored in finally even if create throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        TestConfig config;
        try {
            config = ToadConfigs.create("test_malformed", new TestConfig("test_malformed"));
        } finally {
            System.setErr(err);
        }

        assertTrue(config.flag.get());
        // The malformed file must be left exactly as written, not overwritten with defaults.
        assertEquals("{flag: fal", Files.readString(file("test_malformed.json5")));
        assertTrue(log.toString().contains("test_malformed.json5"), log.toString());
    }

    @Test
    void legacyJsonIsReadAndJson5Written() throws IOException {
        // Only the old .json file exists; its values are read, and the same values then appear in
        // the new .json5 file.
        write("test_legacy.json", "{\"flag\": false, \"mode\": \"SAFE\"}");

        TestConfig config = ToadConfigs.create("test_legacy", new TestConfig("test_legacy"));

        assertFalse(config.flag.get());
        assertTrue(Files.readString(file("test_legacy.json5")).contains("SAFE"));
    }

    @Test
    void undecodableValueKeepsCurrentValueAndOthersLoad() throws IOException {
        TestConfig config = ToadConfigs.create("test_bad_value", new TestConfig("test_bad_value"));
        // flag is set to false in memory first, so keeping the current value can be told apart
        // from falling back to the default of true.
        config.flag.set(false);
        // 'yes' is a string, which Codec.BOOL rejects, so ConfigEntry.load logs a warning and
        // keeps false while mode still loads.
        write("test_bad_value.json5", "{flag: 'yes', mode: 'SAFE'}");

        ToadConfigs.reload();

        assertFalse(config.flag.get());
        assertEquals(Mode.SAFE, config.mode.get());
    }
}
