// Stand-in for the game's drawing context, not a renderer: it keeps, in order, the text and the
// textures drawn, with their places and sizes, so that they can be printed and read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        m_280488_(font, text.toString(), x, y, color);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add("text " + x + " " + y + " " + text);
    }

    /**
     * Records nothing; the game fills this rectangle.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    /**
     * Nothing is clipped after this, unlike the game's scissor.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    public void m_280618_() {
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add("texture " + texture + " " + x + " " + y + " " + width + "x" + height);
    }
}
