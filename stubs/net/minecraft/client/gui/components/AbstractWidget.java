// Stand-in for the game's widget, not the game: a box with a label that can be clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    /**
     * Only the bounds count here; the game also requires the widget to be active and visible.
     */
    public boolean m_5953_(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void m_5716_(double mx, double my) {
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        g.m_280430_(null, message, x + 4, y + 5, 0xFFFFFFFF);
    }
}
