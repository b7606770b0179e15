// Stand-in for the game's screen, not the game: it keeps its widgets and the focused one, draws
// them, and hands a click to the widget under the pointer.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected Minecraft f_96541_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public AbstractWidget m_7222_() {
        return focused;
    }

    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(g, mx, my, partialTick);
    }

    /**
     * Any mouse button clicks here, unlike the game, whose widgets answer only the left button by
     * default.
     */
    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.m_5953_(mx, my)) {
                focused = widget;
                widget.m_5716_(mx, my);
                return true;
            }
        }
        return false;
    }

    /**
     * Always false and scrolls nothing, unlike the game, which passes the wheel to the child under
     * the pointer.
     */
    public boolean m_6050_(double mx, double my, double delta) {
        return false;
    }

    public boolean m_7043_() {
        return true;
    }
}
