// Stand-in for the game's player, not the game: it prints and keeps the chat messages it gets.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public final List<String> chat = new ArrayList<>();

    public void m_213846_(Component message) {
        chat.add(message.toString());
        System.out.println("chat: " + message);
    }
}
