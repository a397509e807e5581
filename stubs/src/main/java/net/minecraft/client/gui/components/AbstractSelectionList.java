// Stand-in for Minecraft's AbstractSelectionList (not served): rows of one height, scrolled by dragging its bar.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.CommonComponents;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {

    private static final int SCROLLBAR_WIDTH = 6;

    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private boolean scrolling;

    /**
     * Minecraft's constructor also takes the Minecraft instance as its first argument, but this
     * stub leaves it out.
     */
    public AbstractSelectionList(int width, int height, int y, int itemHeight) {
        super(0, y, width, height, CommonComponents.EMPTY);
        this.itemHeight = itemHeight;
    }

    public List<E> children() {
        return children;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public double getScrollAmount() {
        return scrollAmount;
    }

    public void setScrollAmount(double scrollAmount) {
        this.scrollAmount = Math.max(0, Math.min(scrollAmount, getMaxScroll()));
    }

    public int getMaxScroll() {
        return Math.max(0, children.size() * itemHeight - height);
    }

    /** A press on the scroll bar starts scrolling; dragging then moves the rows until release. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        scrolling = button == 0 && isMouseOver(mouseX, mouseY) && mouseX >= x + width - SCROLLBAR_WIDTH;
        return scrolling;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (scrolling) {
            setScrollAmount(scrollAmount + dragY * Math.max(1, getMaxScroll()) / height);
        }
        return scrolling;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        scrolling = false;
        return false;
    }

    /** Renders the rows that lie (partly) inside the list's bounds. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < children.size(); i++) {
            int top = y + i * itemHeight - (int) scrollAmount;
            if (top + itemHeight > y && top < y + height) {
                boolean hovering = mouseX >= x && mouseX < x + width && mouseY >= top && mouseY < top + itemHeight;
                children.get(i).render(graphics, i, top, x, width, itemHeight, mouseX, mouseY, hovering, partialTick);
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {

        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovering, float partialTick);
    }
}
