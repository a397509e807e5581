// Stand-in for Minecraft's GuiEventListener (not served): the mouse calls the selection list answers.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {

    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }
}
