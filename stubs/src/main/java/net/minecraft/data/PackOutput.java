// Stand-in for Minecraft (not served).
package net.minecraft.data;

import java.nio.file.Path;

/** Where data generation writes: the root of a pack. */
public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return this.outputFolder;
    }
}
