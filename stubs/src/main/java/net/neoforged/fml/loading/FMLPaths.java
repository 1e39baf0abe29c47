// Stand-in for NeoForge's FMLPaths (not served here): the game dir is run/, or the system property neoforge.gameDir.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(System.getProperty("neoforge.gameDir", "run")).toAbsolutePath().resolve(relative);
    }
}
