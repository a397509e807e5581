/*
 * Builds the config screen from a ToadConfig. Each page adds a header row and then one row per
 * entry, with the widget chosen by ConfigEntryWidgetsRegistry and a tooltip made from the entry's
 * notes. Widgets change the entries' values directly, so there is nothing to apply and no cancel.
 * Done and closing both go through onClose, which writes the file with ToadConfigs.save and
 * returns to the parent. Rows place their widget vertically on each frame, since the list moves
 * them as it scrolls.
 */
package com.lorsara.lib.api.client.screen.config;

import com.lorsara.lib.api.client.init.ConfigEntryWidgetsRegistry;
import com.lorsara.lib.api.config.ToadConfig;
import com.lorsara.lib.api.config.ToadConfigs;
import com.lorsara.lib.api.config.entry.ConfigEntry;
import com.lorsara.lib.api.config.util.ConfigPage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * A config's pages in a scrolling list: a header row per page, then a row per entry with the
 * entry's widget. Widgets set the entries' values at once; Done or closing saves the file and goes
 * back to the parent screen.
 */
public class ToadConfigScreen extends Screen {

    private static final int ROW_HEIGHT = 22;

    private final Screen parent;
    private final ToadConfig config;

    public ToadConfigScreen(Screen parent, ToadConfig config) {
        super(config.title());
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void init() {
        // The list spans the full width and height − 64 pixels, starting at y 32. On a
        // 480-pixel-high screen it covers 32 to 448, leaving room for the title at 15 and the Done
        // button at height − 27.
        ConfigList list = addRenderableWidget(new ConfigList(width, height - 64, 32, ROW_HEIGHT));
        // The 310-pixel-wide widgets start 155 pixels left of the centre, so they are centred. On
        // a screen 480 wide they span x 85 to 395.
        int widgetX = width / 2 - 155;
        for (ConfigPage page : config.getPages()) {
            String line = page.separateLine().label().getString();
            // A header row has no entry and no widget, so Row.render draws its text: the page
            // title with the separator label on both sides.
            list.addRow(new Row(Component.literal(line + " " + page.title().getString() + " " + line), null, null));
            for (ConfigEntry<?, ?> entry : page.entries()) {
                // The y of 0 is only a start value, because Row.render sets the widget's y to the
                // row's top on every frame.
                AbstractWidget widget = ConfigEntryWidgetsRegistry.create(entry, widgetX, 0, 310, 20);
                if (widget != null) {
                    widget.setTooltip(tooltip(entry));
                }
                // An entry with no registered widget still gets a row, which then shows only the
                // entry's title.
                list.addRow(new Row(entry.getTitle(), entry, widget));
            }
        }
        addRenderableWidget(Button.builder(Component.translatable("toadlib.config.done"), button -> onClose())
                .bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    /**
     * The description, the warning and the performance impact, a line each where set; null when none is.
     */
    private static @Nullable Tooltip tooltip(ConfigEntry<?, ?> entry) {
        List<String> lines = new ArrayList<>();
        // This is an identity check: only the shared CommonComponents.EMPTY instance counts as
        // unset. Any other component, even an empty one, adds a line.
        if (entry.getBaseTooltip() != CommonComponents.EMPTY) {
            lines.add(entry.getBaseTooltip().getString());
        }
        if (entry.getWarning() != null) {
            lines.add(entry.getWarning().label().getString());
        }
        if (entry.getPerformanceImpact() != null) {
            lines.add(entry.getPerformanceImpact().label().getString());
        }
        // The lines are joined into one literal component; for example, a description plus a
        // warning gives a two-line tooltip.
        return lines.isEmpty() ? null : Tooltip.create(Component.literal(String.join("\n", lines)));
    }

    @Override
    public void onClose() {
        // The file is saved before the parent screen comes back, since the widgets have already
        // changed the values in memory.
        ToadConfigs.save(config);
        Minecraft.getInstance().setScreen(parent);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, width / 2, 15, 0xFFFFFF);
        // The title is drawn first, then super.render draws the added list and Done button.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    public static class ConfigList extends AbstractSelectionList<Row> {

        public ConfigList(int width, int height, int y, int itemHeight) {
            super(width, height, y, itemHeight);
        }

        void addRow(Row row) {
            addEntry(row);
        }
    }

    /**
     * A page header (text only) or an entry: its title, the entry and its widget.
     */
    public static class Row extends AbstractSelectionList.Entry<Row> {

        private final Component text;
        private final @Nullable ConfigEntry<?, ?> entry;
        private final @Nullable AbstractWidget widget;

        Row(Component text, @Nullable ConfigEntry<?, ?> entry, @Nullable AbstractWidget widget) {
            this.text = text;
            this.entry = entry;
            this.widget = widget;
        }

        public Component text() {
            return text;
        }

        public @Nullable ConfigEntry<?, ?> entry() {
            return entry;
        }

        public @Nullable AbstractWidget widget() {
            return widget;
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int width, int height,
                           int mouseX, int mouseY, boolean hovering, float partialTick) {
            if (widget != null) {
                // Only y follows the scrolled row; x stays as set in init.
                widget.setY(top);
                widget.render(graphics, mouseX, mouseY, partialTick);
            } else {
                // Header text starts at the row's horizontal middle, 6 pixels below its top.
                graphics.drawString(Minecraft.getInstance().font, text, left + width / 2, top + 6, 0xFFFFFF);
            }
        }
    }
}
