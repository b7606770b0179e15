// Stand-in for the game's client, not the game: it holds the resource manager over a folder of
// resource-pack assets, the player and the screen shown (a GUI of 960 x 540 until resized). Its main
// does the host's part of the start: it shows the first screen and feeds it commands read from the
// console.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final LocalPlayer f_91074_ = new LocalPlayer();
    public Screen f_91080_;
    private final ResourceManager resourceManager;
    private int width = 960, height = 540;

    public Minecraft(Path assets) {
        this.resourceManager = new ResourceManager(assets);
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /**
     * Unlike the game, the screen being replaced is not told it is closing, and null stays null
     * instead of opening the title screen when no world is loaded; the size passed is this
     * object's, where the game takes the window's scaled size.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            System.out.println("screen: " + screen.f_96539_);
            screen.m_6575_(this, width, height);
        }
    }

    /** Renders the current screen once and returns what it drew, a line per text or texture. */
    public List<String> render() {
        GuiGraphics g = new GuiGraphics();
        f_91080_.m_88315_(g, -1, -1, 0);
        return g.drawn;
    }

    /** Runs one console command on the current screen; returns false for quit. */
    public boolean command(String line) {
        String[] a = line.trim().split(" +");
        switch (a[0]) {
            case "click" -> f_91080_.m_6375_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0);
            case "scroll" -> f_91080_.m_6050_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "type" -> {
                if (f_91080_.m_7222_() instanceof EditBox box) box.m_94144_(line.trim().substring(4).trim());
            }
            case "resize" -> {
                width = Integer.parseInt(a[1]);
                height = Integer.parseInt(a[2]);
                f_91080_.m_6575_(this, width, height);
            }
            case "render" -> render().forEach(System.out::println);
            case "quit" -> {
                return false;
            }
            default -> System.out.println("unknown command: " + line);
        }
        return true;
    }

    /** Arguments: the assets folder and the class name of the screen to show first. */
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft(Path.of(args[0]));
        minecraft.m_91152_((Screen) Class.forName(args[1]).getConstructor(Screen.class).newInstance((Screen) null));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && minecraft.command(line); line = in.readLine()) {
        }
    }
}
