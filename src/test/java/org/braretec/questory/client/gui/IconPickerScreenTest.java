/*
 * Each test writes empty files into a fresh temporary assets folder, builds a Minecraft over it
 * and shows a new theme editor. It then drives the screens with the command strings the console
 * also reads. Results come from parsing the lines of one render and from the editor's recent list.
 * That list is static and carries over between tests, so tests read only its newest entry or
 * compare it before and after, which keeps them free of run order.
 */
package org.braretec.questory.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the theme editor and the icon browser it opens on the stand-in Minecraft, at 960 x 540:
 * the editor's button is at 480,270; the browser's rows start at y 82, 18 px apart; its tabs are
 * at y 58; the path box is at y 452; OK is at 440,520 and Cancel at 500,520.
 */
class IconPickerScreenTest {
    private static final String STONE = "minecraft:textures/block/stone.png";
    private static final String APPLE = "minecraft:textures/item/apple.png";
    private static final String BOOK = "ftbquests:textures/item/book.png";
    private static final String ICON = "alpha:textures/gui/icon.png";
    private static final String OPEN = "click 480 270", OK = "click 440 520", PATH = "click 600 460";
    private static final String SEQUENCE = "click 600 125", ADD_CURRENT = "click 760 125", INTERVAL = "click 710 125";
    /**
     * Rows start at y 82 and are 18 px apart, so y 127 falls in row (127 - 82) / 18 = 2 and y 145
     * in row 3: stone and apple in the sorted, unfiltered list.
     */
    private static final String ROW_STONE = "click 100 127", ROW_APPLE = "click 100 145";

    @TempDir
    Path assets;
    private Minecraft minecraft;

    @BeforeEach
    void start() throws IOException {
        addFiles(STONE, APPLE, BOOK, ICON, "minecraft:textures/block/notes.txt", "minecraft:models/cube.png");
        minecraft = new Minecraft(assets);
        minecraft.m_91152_(new NewThemeEditorScreen(null));
    }

    private void addFiles(String... ids) throws IOException {
        for (String id : ids) {
            // An id a:b/c.png becomes the file a/b/c.png, the namespace-then-path layout
            // ResourceManager reads.
            Path file = assets.resolve(id.replace(':', '/'));
            Files.createDirectories(file.getParent());
            Files.createFile(file);
        }
    }

    private void run(String... commands) {
        for (String command : commands) minecraft.command(command);
    }

    /** The texts drawn at this x, or at this y, in order. */
    private List<String> texts(int x, int y) {
        List<String> texts = new ArrayList<>();
        for (String line : minecraft.render()) {
            // A limit of 4 keeps spaces inside the text; texture lines fail the first check, and
            // -1 serves as a coordinate nothing is drawn at.
            String[] part = line.split(" ", 4);
            if (part[0].equals("text") && (part[1].equals("" + x) || part[2].equals("" + y))) texts.add(part[3]);
        }
        return texts;
    }

    private List<String> rows() {
        return texts(34, -1);
    }

    private static String returned() {
        // The editor puts each returned value at index 0, so this is the value of the latest OK.
        return NewThemeEditorScreen.getRecentIconsSnapshot().get(0);
    }

    @Test
    void opensSeededWithTheCurrentIcon() {
        String icon = "minecraft:block/stone.png; tile_size=16; color=#FF00FF00";
        // PATH focuses the path box, which type fills. Opening again shows how the browser splits
        // the value it is given: the path goes to the path box and the modifiers to the fields at
        // y 481.
        run(OPEN, PATH, "type " + icon, OK, OPEN);
        // 457 is the path box's y of 452 plus the 5 px an EditBox draws its text below its top.
        assertEquals(List.of("minecraft:block/stone.png"), texts(-1, 457));
        assertEquals(List.of("16", "#FF00FF00"), texts(-1, 481));
        run(OK);
        assertEquals(List.of("Icon: " + icon), texts(-1, 265));
    }

    @Test
    void listsEveryTextureSortedWithNamespaceTabs() {
        run(OPEN);
        // Sorted by full id: alpha, then ftbquests, then minecraft, and textures/block before
        // textures/item. notes.txt and the png under models are left out.
        assertEquals(List.of(ICON, BOOK, STONE, APPLE), rows());
        assertEquals(List.of("All", "minecraft", "ftbquests", "alpha"), texts(-1, 63));
    }

    @Test
    void searchFiltersByNamespaceAndPathIgnoringCase() {
        run(OPEN, "click 100 40", "type MINECRAFT:TEXTURES/B");
        assertEquals(List.of(STONE), rows());
    }

    @Test
    void namespaceTabsFilterAndScroll() {
        run(OPEN, "click 150 60");
        assertEquals(List.of(BOOK), rows());
        run("click 30 60");
        assertEquals(4, rows().size());
        // A wheel step over the tab row scrolls the tabs, bringing the minecraft tab to x 42 so
        // that the click at 80 lands on it.
        run("scroll 100 60 -1");
        assertTrue(minecraft.render().contains("text 42 63 minecraft"));
        run("click 80 60");
        assertEquals(List.of(STONE, APPLE), rows());
    }

    @Test
    void listWheelMovesThreeRowsAndStopsAtTheEnd() throws IOException {
        for (int i = 10; i < 40; i++) addFiles("minecraft:textures/many/t" + i + ".png");
        // One notch moves three rows: the top becomes index 3, the apple, after alpha's icon, the
        // book and stone.
        run(OPEN, "scroll 100 200 -1");
        assertEquals(APPLE, rows().get(0));
        // Ten more notches would ask for index 33, but the top stops at 34 - 22 = 12, which is t18
        // (t10 is index 4), leaving t39 at index 33 as the last row.
        for (int i = 0; i < 10; i++) run("scroll 100 200 -1");
        List<String> rows = rows();
        assertEquals(List.of("minecraft:textures/many/t18.png", "minecraft:textures/many/t39.png"), List.of(rows.get(0), rows.get(rows.size() - 1)));
        // Below the 22 drawn rows the panel is empty: a click there selects nothing.
        run("scroll 100 200 10", "click 100 490");
        assertEquals(List.of(""), texts(-1, 457));
    }

    @Test
    void selectingARowFillsThePathAndPreviewsIt() {
        run(OPEN, ROW_STONE);
        assertEquals(List.of(STONE), texts(-1, 457));
        assertTrue(minecraft.render().contains("texture " + STONE + " 731 60 64x64"));
    }

    @Test
    void okReturnsThePathWithItsModifiersToTheEditor() {
        run(OPEN, ROW_STONE, "click 600 485", "type 16", "click 800 485", "type #FF00FF00", OK);
        assertEquals(STONE + "; tile_size=16; color=#FF00FF00", returned());
        assertTrue(minecraft.f_91080_ instanceof NewThemeEditorScreen);
    }

    @Test
    void sequenceButtonsBuildARotateValue() {
        // Stone goes in by +Current, then the typed book by +Path at 830 with its color dropped;
        // apple is added and taken off by -Last at 880. The interval of 0 comes back as 1.
        run(OPEN, SEQUENCE, ROW_STONE, ADD_CURRENT, PATH, "type " + BOOK + "; color=#FFFFFFFF", "click 830 125",
                ROW_APPLE, ADD_CURRENT, "click 880 125", INTERVAL, "type 0", OK);
        assertEquals("rotate:1|texture:" + STONE + "|texture:" + BOOK, returned());
        run(OPEN, SEQUENCE, ROW_STONE, ADD_CURRENT, INTERVAL, "type abc", OK);
        assertEquals("rotate:20|texture:" + STONE, returned());
        // Clear at 930 empties the frames, and OK then returns the selected path alone.
        run(OPEN, SEQUENCE, ROW_APPLE, ADD_CURRENT, "click 930 125", OK);
        assertEquals(APPLE, returned());
        // At 640 x 360 the row is shrunk into the right panel: +Current 494, +Path 538, -Last 569, Clear 599.
        run(OPEN, "resize 640 360", "click 400 125", ROW_STONE, "click 500 125", "click 610 125", ROW_APPLE,
                "click 500 125", "click 400 280", "type " + BOOK, "click 550 125", "click 580 125", "click 280 340");
        // Clear at 610 dropped stone and -Last at 580 dropped the typed book, leaving one frame,
        // which still comes back as a rotate value.
        assertEquals("rotate:20|texture:" + APPLE, returned());
    }

    @Test
    void warnsInChatOnlyWhenTheTextureIsMissingOrMalformed() {
        List<String> warned = new ArrayList<>();
        // Only the missing texture and the malformed id should warn. The id without textures/
        // passes, even though only minecraft/textures/block/stone.png exists on disk.
        for (String value : List.of(STONE, "minecraft:block/stone.png", "item:minecraft:apple", "tag:minecraft:logs",
                "builtin", "", "minecraft:block/missing.png", "Not An Id")) {
            int before = minecraft.f_91074_.chat.size();
            run(OPEN, PATH, "type " + value, OK);
            if (minecraft.f_91074_.chat.size() > before) warned.add(value);
        }
        assertEquals(List.of("minecraft:block/missing.png", "Not An Id"), warned);
        assertEquals("§eWarning: texture not found", minecraft.f_91074_.chat.get(0));
    }

    @Test
    void cancelLeavesTheIconAndRecentListAlone() {
        List<String> recent = NewThemeEditorScreen.getRecentIconsSnapshot();
        run(OPEN, ROW_STONE, "click 500 520");
        assertEquals(List.of("Icon: "), texts(-1, 265));
        assertEquals(recent, NewThemeEditorScreen.getRecentIconsSnapshot());
    }

    @Test
    void recentPanelListsTheFiveNewestFirst() {
        // builtin is picked first and last: it moves to the front and is kept once, and item:a
        // falls out of the five shown.
        for (String value : List.of("builtin", "item:a", "item:b", "item:c", "item:d", "item:e", "builtin")) {
            run(OPEN, PATH, "type " + value, OK);
        }
        run(OPEN);
        assertEquals(List.of("builtin", "item:e", "item:d", "item:c", "item:b"), texts(584, -1));
        List<String> recent = NewThemeEditorScreen.getRecentIconsSnapshot();
        assertEquals(recent.indexOf("builtin"), recent.lastIndexOf("builtin"));
    }

    @Test
    void sequencePreviewDrawsEachFrameInTurn() throws InterruptedException {
        run(OPEN, SEQUENCE, ROW_STONE, ADD_CURRENT, ROW_APPLE, ADD_CURRENT, INTERVAL, "type 1");
        Set<String> drawn = new HashSet<>();
        // Polls every 10 ms for up to 2 s until both frames have been seen; at an interval of 1
        // tick, each frame lasts 50 ms.
        for (long end = System.currentTimeMillis() + 2000; drawn.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (String line : minecraft.render()) if (line.endsWith(" 731 60 64x64")) drawn.add(line);
        }
        assertEquals(Set.of("texture " + STONE + " 731 60 64x64", "texture " + APPLE + " 731 60 64x64"), drawn);
    }
}
