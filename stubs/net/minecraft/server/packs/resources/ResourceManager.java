// Stand-in for the game's resource manager, not the game: it reads a folder laid out as
// <namespace>/<path>, so minecraft/textures/block/stone.png is minecraft:textures/block/stone.png.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final Path root;

    public ResourceManager(Path root) {
        this.root = root;
    }

    /** Every id under the folder that passes the filter. */
    public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new HashMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path relative = root.relativize(file);
                if (relative.getNameCount() < 2) continue;
                String path = relative.subpath(1, relative.getNameCount()).toString();
                if (!path.startsWith(folder + "/")) continue;
                // A file whose name has a character outside the allowed set makes this throw and
                // ends the whole listing, while the game skips such a file with a warning.
                ResourceLocation id = new ResourceLocation(relative.getName(0).toString(), path);
                if (filter.test(id)) found.put(id, new Resource(file));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    public Optional<Resource> m_213713_(ResourceLocation id) {
        Path file = root.resolve(id.m_135827_()).resolve(id.m_135815_());
        return Files.isRegularFile(file) ? Optional.of(new Resource(file)) : Optional.empty();
    }
}
