/*
 * The icon lives on each instance, but the recent list is static, so every editor reads and feeds
 * the same list for as long as the class is loaded. The button's label is read from icon only when
 * init builds the button. A picked value therefore shows only once the screen is initialised
 * again, which the client does each time it makes this the current screen.
 */
package org.braretec.questory.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * This screen edits an icon value: its button opens the icon browser, and each value the browser
 * returns becomes the icon and goes first in the recent icons, which outlive the screen.
 */
public class NewThemeEditorScreen extends Screen {
    private static final List<String> recentIcons = new ArrayList<>();
    private final Screen parent;
    private String icon = "";

    public NewThemeEditorScreen(Screen parent) {
        super(Component.m_237113_("Theme Editor"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_142416_(Button.m_253074_(Component.m_237113_("Icon: " + icon), b ->
                this.f_96541_.m_91152_(new IconPickerScreen(this, icon, value -> {
                    icon = value;
                    // Removing before adding keeps each value once: picking B when the list is [A,
                    // B] gives [B, A], not [B, A, B].
                    recentIcons.remove(value);
                    recentIcons.add(0, value);
                }))).m_252987_(f_96543_ / 2 - 100, f_96544_ / 2 - 10, 200, 20).m_253136_());
    }

    /** A copy of the recent icon values, newest first. */
    static List<String> getRecentIconsSnapshot() {
        return new ArrayList<>(recentIcons);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280430_(this.f_96547_, this.f_96539_, 12, 12, 0xFFFFFFFF);
        super.m_88315_(g, mx, my, pt);
    }
}
