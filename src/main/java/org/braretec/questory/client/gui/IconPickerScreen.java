/*
 * Shows a two-pane picker. The left pane lists every .png under "textures" from the resource
 * manager, filtered by a search box and by namespace tabs. The right pane turns a clicked entry or
 * typed text into an icon string: a path with optional "; tile_size=" and "; color=" modifiers,
 * or, in sequence mode, a "rotate:<ticks>|frame|frame" string. The init method computes the pane
 * rectangles and rebuilds every widget. Render, click and scroll handling all read those
 * rectangles along with the shared resources, filtered, listScroll and selectedRL state. OK checks
 * the result against the resource manager, warns in chat if it is missing, hands it to the
 * callback and returns to the parent screen.
 */
package org.braretec.questory.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

class IconPickerScreen extends Screen {
    private final Screen parent;
    /**
     * Called only from the OK button, with the composed string; Cancel goes back to the parent
     * without calling it.
     */
    private final Consumer<String> onOk;
    /**
     * Seed that init reads the path and modifiers from; a null seed becomes "", so every field
     * starts empty.
     */
    private String initial;
    private EditBox pathBox;
    private EditBox tileBox;
    private EditBox colorBox;
    private EditBox searchBox;
    /**
     * Trimmed, lower-cased query that was last applied; render compares against it so the list is
     * refiltered only when the text actually changes.
     */
    private String lastQuery = "";
    /**
     * Every texture location found, sorted by its full "namespace:path" text; loadResources
     * replaces it on each init.
     */
    private List<ResourceLocation> resources = new ArrayList<>();
    /**
     * Subset of resources shown in the list; listScroll and the clicked row index into this list,
     * so any rebuild must also reset or clamp listScroll.
     */
    private List<ResourceLocation> filtered = new ArrayList<>();
    private List<String> availableNamespaces = new ArrayList<>();
    /**
     * Index of the first visible row; the scroll handler only keeps it non-negative, and render
     * clamps it to filtered.size() minus the visible row count.
     */
    private int listScroll = 0;
    /**
     * Pixel offset of the namespace tabs, changed in steps of 20 by scrolling over the tab strip.
     */
    private int namespaceScroll = 0;
    /**
     * Either "all" or one namespace; it is compared with equals in both drawing and filtering.
     */
    private String nsFilter = "all";
    /**
     * Survives a resize because init does not reset it; the list highlight and "+Current" both
     * read it.
     */
    private ResourceLocation selectedRL = null;
    // Sequence (rotate) authoring
    private boolean seqMode = false;
    private Button seqToggleBtn;
    private EditBox intervalBox;
    private Button addCurrentBtn;
    private Button addFromPathBtn;
    private Button removeLastBtn;
    private Button clearBtn;
    /**
     * Ordered frame strings, each beginning with "texture:"; OK and the preview join them with '|'
     * in this order.
     */
    private List<String> frames = new ArrayList<>();

    private static final int PAD = 12;
    private static final int TOP_H = 24;
    private static final int BOTTOM_H = 34;

    /**
     * Pane rectangles set in init and read by render and both input handlers, so those must not
     * run before init.
     */
    private int browserX, browserY, browserW, browserH;
    private int rightX, rightY, rightW, rightH;

    protected IconPickerScreen(Screen parent, String seed, Consumer<String> onOk) {
        super(Component.m_237113_("Icon Browser"));
        this.parent = parent;
        // Normalising null here lets extractPath and extractModifier run on the seed without
        // further checks.
        this.initial = seed == null ? "" : seed;
        this.onOk = onOk;
    }

    @Override
    protected void m_7856_() {
        // Widgets are created fresh below, so any old references are replaced; seqMode, frames,
        // nsFilter and selectedRL carry over because they live in fields.
        super.m_7856_();
        // On a resize init runs again; the typed path and modifiers are kept as the new seed.
        if (pathBox != null) initial = build();

        // Layout calculations
        browserX = PAD;
        browserY = TOP_H + 58; // Leave space for the search box and namespace tabs
        // Example for a 480x270 screen: browserW = (480-36)*0.6 = 266, browserH = 270-82-34-12 =
        // 142, which holds 7 rows of 18 px.
        browserW = (int) ((f_96543_ - PAD * 3) * 0.6);
        browserH = f_96544_ - browserY - BOTTOM_H - PAD;

        rightX = browserX + browserW + PAD;
        rightY = PAD + TOP_H;
        // With the 480 px example, rightX = 12+266+12 = 290 and rightW = 480-290-12 = 178; rightH
        // = 270-36-34-12 = 188.
        rightW = f_96543_ - rightX - PAD;
        rightH = f_96544_ - rightY - BOTTOM_H - PAD;

        // Top search box
        searchBox = new EditBox(this.f_96547_, browserX, PAD + TOP_H, browserW, 18, Component.m_237113_("Search textures..."));
        searchBox.m_94199_(200);
        // The search text is emptied on every init, and updateFiltered at the end of init runs
        // with this empty query.
        searchBox.m_94144_("");
        searchBox.m_257771_(Component.m_237113_("Type to filter textures..."));
        this.m_142416_(this.searchBox);

        // Right side - path input and modifiers
        int fy = rightY + rightH - 42; // Leave space for larger preview, recent panel, and sequence frames
        pathBox = new EditBox(this.f_96547_, rightX, fy, rightW, 18, Component.m_237113_("Path"));
        pathBox.m_94199_(500);
        // The path box takes only the text before the first ';' of the seed, so "a:b;
        // color=#FF00FF00" fills it with "a:b".
        pathBox.m_94144_(extractPath(initial));
        pathBox.m_257771_(Component.m_237113_("namespace:path or item:id or tag:id"));
        this.m_142416_(pathBox);

        // Modifiers
        fy += 24;
        tileBox = new EditBox(this.f_96547_, rightX, fy, (rightW - 4) / 2, 18, Component.m_237113_("tile_size"));
        tileBox.m_94199_(10);
        // extractModifier reads the text after "tile_size=" up to the next ';', so a seed like
        // "a:b; tile_size=16" fills in "16".
        tileBox.m_94144_(extractModifier(initial, "tile_size"));
        tileBox.m_257771_(Component.m_237113_("Optional tile size"));
        this.m_142416_(tileBox);

        colorBox = new EditBox(this.f_96547_, rightX + (rightW + 4) / 2, fy, (rightW - 4) / 2, 18, Component.m_237113_("color"));
        colorBox.m_94199_(20);
        colorBox.m_94144_(extractModifier(initial, "color"));
        colorBox.m_257771_(Component.m_237113_("Optional tint #AARRGGBB"));
        this.m_142416_(colorBox);

        // Sequence controls
        int seqY = rightY + 86;
        // The row is laid out for a 380 px panel and shrunk to fit a narrower one.
        double sx = Math.min(1.0, rightW / 380.0);
        // The toggle only flips seqMode and relabels itself; the frames list is kept when sequence
        // mode is turned off.
        seqToggleBtn = Button.m_253074_(Component.m_237113_(seqMode ? "Sequence: On" : "Sequence: Off"), b -> {
            seqMode = !seqMode;
            seqToggleBtn.m_93666_(Component.m_237113_(seqMode ? "Sequence: On" : "Sequence: Off"));
        }).m_252987_(rightX, seqY, (int) (120 * sx), 18).m_253136_();
        this.m_142416_(seqToggleBtn);

        // On a re-init the old box still exists, so its text is carried into the new box; only the
        // first init falls back to 20 ticks.
        String ticks = intervalBox == null ? "20" : intervalBox.m_94155_();
        intervalBox = new EditBox(this.f_96547_, rightX + (int) (126 * sx), seqY, (int) (40 * sx), 18, Component.m_237113_("ticks"));
        intervalBox.m_94144_(ticks);
        try { intervalBox.m_257771_(Component.m_237113_("ticks")); } catch (Throwable ignored) {}
        this.m_142416_(intervalBox);

        addCurrentBtn = Button.m_253074_(Component.m_237113_("+Current"), b -> {
            if (selectedRL != null) {
                // Frames added here keep the full listed path, for example
                // "texture:minecraft:textures/block/stone.png".
                frames.add("texture:" + selectedRL.m_135827_() + ":" + selectedRL.m_135815_());
            }
        }).m_252987_(rightX + (int) (170 * sx), seqY, (int) (68 * sx), 18).m_253136_();
        this.m_142416_(addCurrentBtn);

        addFromPathBtn = Button.m_253074_(Component.m_237113_("+Path"), b -> {
            // Modifiers after ';' are dropped, so a frame never carries tile_size or color.
            String raw = extractPath(pathBox.m_94155_().trim());
            if (!raw.isEmpty()) {
                // The prefix is added only when missing, so typing "texture:a:b" and typing "a:b"
                // both give "texture:a:b".
                frames.add(raw.startsWith("texture:") ? raw : ("texture:" + raw));
            }
        }).m_252987_(rightX + (int) (240 * sx), seqY, (int) (44 * sx), 18).m_253136_();
        this.m_142416_(addFromPathBtn);

        removeLastBtn = Button.m_253074_(Component.m_237113_("-Last"), b -> {
            // Removing from an empty list is skipped, so repeated clicks are harmless.
            if (!frames.isEmpty()) frames.remove(frames.size()-1);
        }).m_252987_(rightX + (int) (288 * sx), seqY, (int) (44 * sx), 18).m_253136_();
        this.m_142416_(removeLastBtn);

        clearBtn = Button.m_253074_(Component.m_237113_("Clear"), b -> frames.clear()).m_252987_(rightX + (int) (336 * sx), seqY, (int) (44 * sx), 18).m_253136_();
        this.m_142416_(clearBtn);

        // Bottom buttons
        int bx = f_96543_ / 2 - 60;
        int by = f_96544_ - BOTTOM_H + 6;
        this.m_142416_(Button.m_253074_(Component.m_237113_("OK"), b -> {
            // Compose final value: sequence or single
            String out;
            // Sequence output is used only when the mode is on and there is at least one frame;
            // otherwise the single path built from the boxes is used.
            if (seqMode && !frames.isEmpty()) {
                int interval;
                // Non-numeric input falls back to 20 and values below 1 become 1, for example "0"
                // gives 1 and "abc" gives 20.
                try { interval = Math.max(1, Integer.parseInt(intervalBox.m_94155_().trim())); } catch (Exception ignored) { interval = 20; }
                StringBuilder sb = new StringBuilder();
                sb.append("rotate:").append(interval).append('|');
                for (int i = 0; i < frames.size(); i++) {
                    if (i > 0) sb.append('|');
                    sb.append(frames.get(i));
                }
                // Two frames with interval 20 give "rotate:20|texture:a:b|texture:c:d".
                out = sb.toString();
            } else {
                out = build();
            }
            // Validate: if not found, add a warning message in chat
            if (!validateResource(out) && this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§eWarning: texture not found"));
            }
            // The callback runs before the screen switch, so the parent receives the value before
            // it is shown again.
            onOk.accept(out);
            this.f_96541_.m_91152_(parent);
        }).m_252987_(bx, by, 56, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> this.f_96541_.m_91152_(parent)).m_252987_(bx + 60, by, 56, 20).m_253136_());

        // Load resources
        loadResources();
        updateFiltered();
    }

    private void loadResources() {
        try {
            ResourceManager rm = Minecraft.m_91087_().m_91098_();
            // Only locations under "textures" whose path ends in ".png" are kept; the resource
            // values themselves are not used.
            Map<ResourceLocation, Resource> map = rm.m_214159_("textures", rl -> rl.m_135815_().endsWith(".png"));
            resources = new ArrayList<>(map.keySet());
            // Sorting by the full "namespace:path" string gives a stable alphabetical list across
            // namespaces.
            Collections.sort(resources, (a, b) -> a.toString().compareTo(b.toString()));

            // Extract available namespaces
            Set<String> namespaces = new HashSet<>();
            for (ResourceLocation rl : resources) {
                namespaces.add(rl.m_135827_());
            }
            availableNamespaces = new ArrayList<>(namespaces);
            Collections.sort(availableNamespaces);
            // Move minecraft to front, ftbquests second if present
            availableNamespaces.remove("minecraft");
            availableNamespaces.remove("ftbquests");
            // "minecraft" is always placed first, even when no texture uses it, so the tab strip
            // is never empty.
            availableNamespaces.add(0, "minecraft");
            if (namespaces.contains("ftbquests")) {
                // Example: {ae, ftbquests, minecraft, zz} becomes [minecraft, ftbquests, ae, zz];
                // ftbquests is placed second only if it was found.
                availableNamespaces.add(1, "ftbquests");
            }
        } catch (Throwable t) {
            // Any failure while loading leaves an empty list and a single "minecraft" tab instead
            // of propagating the error.
            resources = Collections.emptyList();
            availableNamespaces = List.of("minecraft");
        }
    }

    private void updateFiltered() {
        filtered.clear();
        String q = searchBox == null ? "" : searchBox.m_94155_().trim().toLowerCase();

        // Filter by search query
        for (ResourceLocation rl : resources) {
            // Matching is a case-insensitive substring test on "namespace:path", so "stone" also
            // matches "cobblestone".
            boolean qok = q.isEmpty() || rl.toString().toLowerCase().contains(q);
            if (!qok) continue;

            // Then filter by namespace
            String ns = rl.m_135827_();
            boolean nsok = nsFilter.equals("all") || ns.equals(nsFilter);
            if (!nsok) continue;

            filtered.add(rl);
        }
        // Rows shift whenever the filter changes, so the view jumps back to the top rather than
        // keeping a position that may now be out of range.
        listScroll = 0;
    }

    private boolean validateResource(String out) {
        try {
            String path = out.trim();
            // Empty output passes, so clearing the path never triggers the warning.
            if (path.isEmpty()) return true; // allow empty
            if (path.startsWith("item:") || path.startsWith("tag:") || path.equals("builtin")) return true; // skip check
            // A sequence is found when each of its frames is.
            if (path.startsWith("rotate:")) {
                String[] parts = path.split("\\|");
                // parts[0] is the "rotate:<ticks>" header and is skipped; each frame loses its
                // "texture:" prefix and is checked recursively, and the first missing frame fails
                // the whole sequence.
                for (int i = 1; i < parts.length; i++) if (!validateResource(parts[i].trim().replaceFirst("^texture:", ""))) return false;
                return true;
            }
            // Strip known modifiers
            String base = extractPath(path);
            // A path with invalid characters throws here, and the catch below turns that into "not
            // found".
            ResourceLocation rl = new ResourceLocation(base);
            ResourceManager rm = Minecraft.m_91087_().m_91098_();
            Optional<Resource> opt = rm.m_213713_(rl);
            if (opt.isPresent()) return true;
            // Try under textures/ if provided without prefix
            if (!rl.m_135815_().startsWith("textures/")) {
                // Example: "minecraft:block/stone.png" is not found as given, so
                // "minecraft:textures/block/stone.png" is tried next.
                ResourceLocation alt = new ResourceLocation(rl.m_135827_(), "textures/" + rl.m_135815_());
                opt = rm.m_213713_(alt);
                return opt.isPresent();
            }
            return false;
        } catch (Exception e) {
            return false; // treat invalid as not found to trigger warning
        }
    }

    private String build() {
        // Only the path and the two modifier boxes are read; sequence state never affects this
        // result.
        String path = pathBox.m_94155_().trim();
        List<String> mods = new ArrayList<>();
        String t = tileBox.m_94155_().trim();
        if (!t.isEmpty()) mods.add("tile_size=" + t);
        String c = colorBox.m_94155_().trim();
        if (!c.isEmpty()) mods.add("color=" + c);
        if (mods.isEmpty()) return path;
        StringBuilder sb = new StringBuilder(path);
        // Path "a:b" with tile "16" and an empty color gives "a:b; tile_size=16"; when both are
        // empty the path is returned unchanged.
        for (String m : mods) sb.append("; ").append(m);
        return sb.toString();
    }

    private static String extractPath(String s) {
        if (s == null) return "";
        int semi = s.indexOf(';');
        // Everything after the first ';' is treated as modifiers, so "a:b; color=#FF00FF00" yields
        // "a:b".
        return semi < 0 ? s.trim() : s.substring(0, semi).trim();
    }

    private static String extractModifier(String s, String k) {
        if (s == null) return "";
        // The first occurrence of "k=" anywhere in the string is used, including inside the path
        // text.
        int idx = s.indexOf(k + "=");
        if (idx < 0) return "";
        String sub = s.substring(idx + k.length() + 1).trim();
        int semi = sub.indexOf(';');
        // For "a:b; tile_size=16; color=#FF00FF00" and key "color", the text after "color=" has no
        // further ';', so the result is "#FF00FF00".
        return (semi < 0 ? sub : sub.substring(0, semi)).trim();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Theme-ish background
        this.m_280273_(g);
        g.m_280430_(this.f_96547_, this.f_96539_, PAD, PAD, 0xFFFFFFFF);

        // Update filtered list when the search text changes
        if (searchBox != null && this.m_7222_() == searchBox) {
            String query = searchBox.m_94155_().trim().toLowerCase();
            if (!query.equals(lastQuery)) {
                lastQuery = query;
                updateFiltered();
            }
        }

        // Namespace filter tabs (scrollable if needed)
        int tabsY = PAD + 46;
        int tabsH = 18;
        int tabsX = browserX;
        int tabsW = browserW;
        g.m_280509_(tabsX, tabsY, tabsX + tabsW, tabsY + tabsH, 0xFF1A1A1A);

        // Draw "All" button
        int btnX = tabsX + 2 - namespaceScroll;
        g.m_280509_(btnX, tabsY, btnX + 40, tabsY + tabsH, nsFilter.equals("all") ? 0xFF3A5A7A : 0xFF2A2A2A);
        g.m_280488_(this.f_96547_, "All", btnX + 4, tabsY + 5, 0xFFFFFFFF);
        btnX += 44;

        // Draw namespace buttons
        for (String ns : availableNamespaces) {
            int btnW = this.f_96547_.m_92895_(ns) + 8;
            // Tab drawing stops at the first tab that would cross the right edge. btnX is moved
            // past that edge, which is what makes the "▶" arrow below appear.
            if (btnX + btnW > tabsX + tabsW) { btnX += btnW; break; } // Too far right
            // Tabs that have scrolled left of the strip are skipped when drawing, but btnX still
            // advances past them.
            if (btnX >= tabsX) {
                g.m_280509_(btnX, tabsY, btnX + btnW, tabsY + tabsH, nsFilter.equals(ns) ? 0xFF3A5A7A : 0xFF2A2A2A);
                g.m_280488_(this.f_96547_, ns, btnX + 4, tabsY + 5, 0xFFFFFFFF);
            }
            btnX += btnW + 4;
        }

        // Draw scroll indicators if needed
        if (namespaceScroll > 0) {
            g.m_280488_(this.f_96547_, "◀", tabsX + 2, tabsY + 5, 0xFFFFAA00);
        }
        if (btnX > tabsX + tabsW) {
            g.m_280488_(this.f_96547_, "▶", tabsX + tabsW - 12, tabsY + 5, 0xFFFFAA00);
        }

        // Browser panel background
        g.m_280509_(browserX, browserY, browserX + browserW, browserY + browserH, 0xE0101010);
        int lineH = 18;
        // At least one row is always shown; with browserH 142 that gives 142/18 = 7 rows.
        int visibleLines = Math.max(1, browserH / lineH);
        int maxScroll = Math.max(0, filtered.size() - visibleLines);
        // This clamp is what keeps the scroll handler's unbounded increase within the list, for
        // example 40 entries and 7 rows cap listScroll at 33.
        listScroll = Math.max(0, Math.min(listScroll, maxScroll));

        // List items
        g.m_280588_(browserX, browserY, browserX + browserW, browserY + browserH);
        for (int i = 0; i < visibleLines && (listScroll + i) < filtered.size(); i++) {
            ResourceLocation rl = filtered.get(listScroll + i);
            int y = browserY + i * lineH;
            boolean hover = mx >= browserX && mx <= browserX + browserW && my >= y && my < y + lineH;
            boolean selected = rl.equals(selectedRL);

            // Highlight background
            if (selected) {
                g.m_280509_(browserX, y, browserX + browserW, y + lineH, 0xFF3A5A7A);
            } else if (hover) {
                g.m_280509_(browserX, y, browserX + browserW, y + lineH, 0xFF2A2A2A);
            }

            // Thumbnail
            try { g.m_280163_(rl, browserX + 2, y + 1, 0, 0, 16, 16, 16, 16); } catch (Throwable ignored) {}

            // Path text
            String txt = rl.toString();
            if (this.f_96547_.m_92895_(txt) > browserW - 24) {
                // Truncation assumes about 6 px per character, so a 266 px pane keeps (266-24)/6 =
                // 40 characters before "...".
                txt = txt.substring(0, Math.max(0, (browserW - 24) / 6)) + "...";
            }
            g.m_280488_(this.f_96547_, txt, browserX + 22, y + 5, 0xFFFFFFFF);
        }
        g.m_280618_();

        // Right side: Preview and modifiers
        g.m_280509_(rightX, rightY, rightX + rightW, rightY + rightH, 0xE0101010);
        g.m_280488_(this.f_96547_, "Preview:", rightX + 4, rightY + 4, 0xFFAAAAFF);

        // Preview box
        if (selectedRL != null || (seqMode && !frames.isEmpty())) {
            int px = rightX + rightW / 2 - 32;
            int py = rightY + 24;
            try {
                g.m_280509_(px - 2, py - 2, px + 66, py + 66, 0xFF404040);
                if (seqMode && !frames.isEmpty()) {
                    int interval;
                    try { interval = Math.max(1, Integer.parseInt(intervalBox.m_94155_().trim())); } catch (Exception ignored) { interval = 20; }
                    StringBuilder sb = new StringBuilder();
                    sb.append("rotate:").append(interval).append('|');
                    for (int i = 0; i < frames.size(); i++) {
                        if (i > 0) sb.append('|');
                        sb.append(frames.get(i));
                    }
                    // The preview rebuilds the same rotate string that OK would produce and passes
                    // it to the shared icon renderer at 64 px.
                    QuestIconRenderer.render(g, sb.toString(), px, py, 64, false, false);
                } else if (selectedRL != null) {
                    g.m_280163_(selectedRL, px, py, 0, 0, 64, 64, 64, 64);
                }
            } catch (Throwable ignored) {}
        }

        // Recent icons
        int recentY = rightY + 100;
        g.m_280488_(this.f_96547_, "Recent:", rightX + 4, recentY, 0xFFAAAAFF);
        List<String> rec = NewThemeEditorScreen.getRecentIconsSnapshot();
        int ry = recentY + 12;
        // At most the first five entries of the snapshot are listed.
        for (int i = 0; i < Math.min(5, rec.size()); i++) {
            String s = rec.get(i);
            if (this.f_96547_.m_92895_(s) > rightW - 8) {
                s = s.substring(0, Math.max(0, (rightW - 8) / 6)) + "...";
            }
            g.m_280488_(this.f_96547_, s, rightX + 6, ry, 0xFFCCCCCC);
            ry += 10;
        }
        // Frames list (if sequence mode)
        if (seqMode) {
            int ly = recentY + 70;
            g.m_280488_(this.f_96547_, "Frames:", rightX + 4, ly, 0xFFAAAAFF);
            ly += 12;
            // At least two frames are listed even when space is short; with rightH 188 the formula
            // gives (188-182-40)/10 = -3, so two are shown.
            int shown = Math.min(frames.size(), Math.max(2, (rightH - (ly - rightY) - 40) / 10));
            for (int i = 0; i < shown; i++) {
                String s = frames.get(i);
                if (this.f_96547_.m_92895_(s) > rightW - 8) {
                    s = s.substring(0, Math.max(0, (rightW - 8) / 6)) + "...";
                }
                g.m_280488_(this.f_96547_, (i+1) + ". " + s, rightX + 6, ly, 0xFFCCCCCC);
                ly += 10;
            }
        }

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Check namespace filter buttons
        int tabsY = PAD + 46;
        int tabsH = 18;
        if (my >= tabsY && my <= tabsY + tabsH && mx >= browserX && mx <= browserX + browserW) {
            // Hit testing repeats the tab layout from render: the 40 px "All" tab, a 4 px gap,
            // then each namespace's text width plus 8, with 4 px between tabs.
            int btnX = browserX + 2 - namespaceScroll;
            if (mx >= btnX && mx <= btnX + 40) {
                nsFilter = "all";
                updateFiltered();
                return true;
            }
            btnX += 44;

            for (String ns : availableNamespaces) {
                int btnW = this.f_96547_.m_92895_(ns) + 8;
                if (btnX >= browserX && mx >= btnX && mx <= btnX + btnW) {
                    nsFilter = ns;
                    updateFiltered();
                    return true;
                }
                btnX += btnW + 4;
            }
        }

        // Check icon list clicks
        if (mx >= browserX && mx <= browserX + browserW && my >= browserY && my <= browserY + browserH) {
            int lineH = 18;
            // Example: a click 40 px below browserY falls in row 2, so with listScroll 5 it
            // selects filtered entry 7.
            int row = (int) ((my - browserY) / lineH);
            int idx = listScroll + row;
            // Rows at or below the visible row count are rejected, so a click in the partial strip
            // at the bottom selects nothing.
            if (row < Math.max(1, browserH / lineH) && idx >= 0 && idx < filtered.size()) {
                selectedRL = filtered.get(idx);
                // Update path field to reflect selection
                pathBox.m_94144_(selectedRL.m_135827_() + ":" + selectedRL.m_135815_());
                return true;
            }
        }

        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Scroll namespace tabs
        int tabsY = PAD + 46;
        int tabsH = 18;
        if (my >= tabsY && my <= tabsY + tabsH && mx >= browserX && mx <= browserX + browserW) {
            // Wheel input moves the tabs 20 px per notch regardless of its size, and the offset
            // never goes below zero.
            namespaceScroll = (int) Math.max(0, namespaceScroll - Math.signum(delta) * 20);
            return true;
        }

        // Scroll icon list
        if (mx >= browserX && mx <= browserX + browserW && my >= browserY && my <= browserY + browserH) {
            // The list moves three rows per notch here; render later clamps the upper bound.
            listScroll = (int) Math.max(0, listScroll - Math.signum(delta) * 3);
            return true;
        }

        return super.m_6050_(mx, my, delta);
    }

    /**
     * In the Screen API this method is the pause query, so returning false keeps the game from
     * pausing while the picker is open.
     */
    @Override public boolean m_7043_() { return false; }
}
