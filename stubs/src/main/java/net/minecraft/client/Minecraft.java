// Stand-in for Minecraft's client (not served): the current screen and a fixed window size, nothing drawn.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

import org.jetbrains.annotations.Nullable;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;

    public final Font font = new Font();
    public @Nullable Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Makes the screen current and lays it out for the window; null closes the screen. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public void setScreenAndShow(@Nullable Screen screen) {
        setScreen(screen);
    }
}
