// Stand-in for Minecraft's Font (not served): a handle that text calls pass along; nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
