// Stand-in for the game's font, not the game: every character is 6 px wide.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        // The game sums per-glyph widths instead.
        return text.length() * 6;
    }
}
