// Stand-in for Architectury API (not served): only what this project calls.
package dev.architectury.platform;

import java.nio.file.Path;

public class Platform {

    /** The working directory. */
    public static Path getGameFolder() {
        return Path.of("").toAbsolutePath();
    }

    public static Path getConfigFolder() {
        return getGameFolder().resolve("config");
    }
}
