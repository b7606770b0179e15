// Stand-in for the game's chat component, not the game: plain text.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    @Override
    public String toString() {
        // The game's toString is not the plain text.
        return text;
    }
}
