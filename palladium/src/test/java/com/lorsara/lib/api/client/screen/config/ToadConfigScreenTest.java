/*
 * Tests the config screen along the path a player takes: the mod list is opened, a mod is selected
 * and its Config button is pressed, then the test reads the opened screen's entry list and presses
 * its buttons. Every test shares the global Palladium.CONFIG and the config file on disk, so a
 * test that changes a value puts it back.
 */
package com.lorsara.lib.api.client.screen.config;

import static com.lorsara.palladium.core.Palladium.CONFIG;
import static com.lorsara.palladium.core.config.ResourceLocationDeduplication.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.lorsara.lib.api.client.gui.widget.EnumWidget;
import com.lorsara.lib.api.client.gui.widget.ToggleWidget;
import com.lorsara.lib.api.client.init.ConfigEntryWidgetsRegistry;
import com.lorsara.lib.api.client.init.EaseWidgetSettingsRegistry;
import com.lorsara.lib.api.client.screen.config.ToadConfigScreen.Row;
import com.lorsara.lib.api.config.ToadConfigs;
import com.lorsara.lib.api.config.entry.ConfigEntry;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.lorsara.palladium.core.Palladium;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.client.gui.modlist.ModListScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The config screen reached as a player would: the mod list's Config button, woven by ModInfoPanelMixin. */
class ToadConfigScreenTest {

    @BeforeAll
    static void start() {
        // Runs once before all tests in this class, so every test shares one started client.
        Launcher.start();
    }

    @Test
    void startingToadLibClientSetsUpBothRegistries() {
        // The widget kind follows the entry's type: the boolean fastBitSets gets a toggle and the
        // enum setting a cycling EnumWidget. The position and the 310 by 20 size only place it.
        assertInstanceOf(ToggleWidget.class, ConfigEntryWidgetsRegistry.create(CONFIG.fastBitSets, 0, 0, 310, 20));
        assertInstanceOf(EnumWidget.class, ConfigEntryWidgetsRegistry.create(CONFIG.resourceLocationDeduplication, 0, 0, 310, 20));
        assertEquals(Interpolations.EASE_OUT_CUBIC, EaseWidgetSettingsRegistry.get(ToggleWidget.class).orElseThrow().interpolation());
        assertTrue(EaseWidgetSettingsRegistry.get(EnumWidget.class).isPresent());
    }

    @Test
    void configButtonOpensPalladiumsPagesAndEntriesInOrder() throws Exception {
        List<Row> rows = rows(openPalladiumConfig());
        Map<?, ?> lang;
        try (var reader = new InputStreamReader(Palladium.class.getResourceAsStream("/assets/lorsara_palladium/lang/en_us.json"), StandardCharsets.UTF_8)) {
            lang = new Gson().fromJson(reader, Map.class);
        }
        // Rows with no entry are page headings. Headings at 0, 4 and 8 with 14 entries make 17
        // rows, so the pages hold 3, 3 and 8 entries.
        assertEquals(List.of(0, 4, 8), IntStream.range(0, rows.size()).filter(i -> rows.get(i).entry() == null).boxed().toList());
        assertEquals(List.of("● Shaders ●", "● Deduplication ●", "○ Miscellaneous ○"),
                rows.stream().filter(row -> row.entry() == null).map(row -> row.text().getString()).toList());
        List<ConfigEntry<?, ?>> entries = rows.stream().<ConfigEntry<?, ?>>map(Row::entry).filter(e -> e != null).toList();
        assertEquals(14, entries.size());
        // Same entries in the same order, so the screen lists them in CONFIG's own order and skips
        // none.
        assertEquals(CONFIG.getEntries(), entries);
        // Each entry's label must equal the en_us text of its title's translation key, so a key
        // missing from the lang file fails here.
        rows.stream().filter(row -> row.entry() != null).forEach(row -> assertEquals(
                lang.get(((Component.Translatable) row.entry().getTitle()).key()), row.text().getString()));
        Minecraft.getInstance().screen.onClose();
    }

    @Test
    void fastBitSetsToggleThenDoneSavesAndShowsModList() throws Exception {
        ToadConfigScreen screen = openPalladiumConfig();
        try {
            Button toggle = widget(screen, CONFIG.fastBitSets);
            // Pressing the toggle alone changes the live value, before Done is pressed.
            toggle.onPress();
            assertFalse(CONFIG.fastBitSets.get());
            assertEquals("Fast Bit Sets: OFF", toggle.getMessage().getString());
            ((Button) screen.children().get(1)).onPress();
            assertFalse(CONFIG.fastBitSets.get());
            // The key may be quoted or bare, since json5 allows both, and any spacing around the
            // colon matches.
            assertTrue(Files.readString(Path.of("config/palladium_config.json5")).matches("(?s).*\"?fastBitSets\"?\\s*:\\s*false.*"));
            assertInstanceOf(ModListScreen.class, Minecraft.getInstance().screen);
        } finally {
            // Puts the value and the file back even when an assertion fails, so the other tests
            // see fastBitSets on.
            CONFIG.fastBitSets.set(true);
            ToadConfigs.save(CONFIG);
        }
    }

    @Test
    void rlDedupButtonCyclesThroughTheValues() {
        // Starting at ALL, two presses give NONE and then ALL again, so the button wraps from the
        // last constant to the first.
        CONFIG.resourceLocationDeduplication.set(ALL);
        Button button = widget(openPalladiumConfig(), CONFIG.resourceLocationDeduplication);
        List<Object> seen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            button.onPress();
            seen.add(CONFIG.resourceLocationDeduplication.get());
        }
        assertEquals(List.of(NONE, ALL), seen);
        assertEquals("Resource Location Deduplication: All", button.getMessage().getString());
        Minecraft.getInstance().screen.onClose();
    }

    @Test
    void modWithoutToadConfigKeepsConfigButtonDisabled() {
        ModListScreen modList = Launcher.openModList();
        modList.selectMod("minecraft");
        assertFalse(modList.configButton().active);
    }

    private static ToadConfigScreen openPalladiumConfig() {
        ModListScreen modList = Launcher.openModList();
        modList.selectMod(Palladium.MODID);
        assertTrue(modList.configButton().active);
        modList.configButton().onPress();
        // assertInstanceOf also returns the screen cast to ToadConfigScreen.
        return assertInstanceOf(ToadConfigScreen.class, Minecraft.getInstance().screen);
    }

    private static List<Row> rows(ToadConfigScreen screen) {
        // Child 0 is the entry list; the fastBitSets test presses child 1 as Done.
        return ((ToadConfigScreen.ConfigList) screen.children().get(0)).children();
    }

    private static Button widget(ToadConfigScreen screen, ConfigEntry<?, ?> entry) {
        // Rows are matched by identity with the entry; orElseThrow fails the test if the entry has
        // no row.
        return (Button) rows(screen).stream().filter(row -> row.entry() == entry).findFirst().orElseThrow().widget();
    }
}
