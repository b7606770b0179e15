/*
 * Frames are timed by the wall clock, cut into 50 ms steps rather than game ticks, so they keep
 * turning while the game is paused.
 */
package org.braretec.questory.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws an icon value as a texture. A "rotate:<ticks>|frame|frame..." value draws the frame that is
 * current now: each frame shows for <ticks> ticks of 1/20 s, then the next, round and round.
 */
class QuestIconRenderer {
    static void render(GuiGraphics g, String icon, int x, int y, int size, boolean flagA, boolean flagB) {
        String frame = icon;
        if (frame.startsWith("rotate:")) {
            String[] parts = frame.split("\\|");
            int ticks = Integer.parseInt(parts[0].substring("rotate:".length()));
            long tick = System.currentTimeMillis() / 50;
            // Example: for rotate:20|a|b at step 45, 45 / 20 = 2 and 2 % 2 = 0, which picks
            // parts[1], a; at step 65, 3 % 2 = 1 picks b.
            frame = parts[1 + (int) (tick / ticks % (parts.length - 1))];
        }
        if (frame.startsWith("texture:")) frame = frame.substring("texture:".length());
        g.m_280163_(new ResourceLocation(frame), x, y, 0, 0, size, size, size, size);
    }
}
