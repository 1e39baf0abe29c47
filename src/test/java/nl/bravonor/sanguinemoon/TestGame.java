package nl.bravonor.sanguinemoon;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * The example game started as the README starts it, in a temporary game dir whose config file
 * holds the given lines (absent entries keep their defaults).
 */
final class TestGame {
    final Main console;
    final MinecraftServer server;
    final ServerLevel overworld;

    TestGame(Path gameDir, String... configLines) throws Exception {
        System.setProperty("neoforge.gameDir", gameDir.toString());
        if (configLines.length > 0) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.write(gameDir.resolve("config/sanguinemoon-common.toml"), List.of(configLines));
        }
        console = new Main();
        server = console.server;
        overworld = server.overworld();
    }

    /** Runs console lines and returns what they showed. */
    List<String> run(String... lines) {
        int from = server.shown.size();
        for (String line : lines) {
            console.run(line);
        }
        return List.copyOf(server.shown.subList(from, server.shown.size()));
    }
}
