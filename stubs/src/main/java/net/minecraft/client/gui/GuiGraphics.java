// Stand-in for Minecraft's GuiGraphics (not served): a text recorder, one line per drawString.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    private final List<String> lines = new ArrayList<>();

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        lines.add(text);
        return x + text.length() * 6;
    }

    /** What was drawn, in order, for whoever prints the screen. */
    public List<String> lines() {
        return lines;
    }
}
