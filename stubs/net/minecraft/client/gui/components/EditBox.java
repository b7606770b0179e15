// Stand-in for the game's text box, not the game: it keeps its text, cut to the max length, and
// draws it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * The hint is dropped, unlike the game, which draws it when the box is empty.
     */
    public void m_257771_(Component hint) {
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        g.m_280488_(null, value, x + 4, y + 5, 0xFFE0E0E0);
    }
}
