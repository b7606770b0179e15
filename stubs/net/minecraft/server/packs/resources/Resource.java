// Stand-in for the game's resource, not the game: the file it stands for.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;

public class Resource {
    private final Path file;

    public Resource(Path file) {
        // Cannot open its file, unlike the game's.
        this.file = file;
    }
}
