/*
 * Runs the sanguinemoon commands from the console and as a player, checking the day time each sets
 * in every level, the replies, the day returned as result and the refusals.
 */
package nl.bravonor.sanguinemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SanguineMoonCommandsTest {
    @TempDir
    Path gameDir;

    @Test
    void setnightAndSetdaySetEveryLevelAndAnswerWithTheDay() throws Exception {
        TestGame game = new TestGame(gameDir, "scheduleMode = \"INTERVAL\"");

        assertEquals(List.of("[feedback to Server] Set the time to the night of day 7. Sanguine Moon night: yes"),
                game.run("sanguinemoon setnight 7"));
        for (ServerLevel level : game.server.getAllLevels()) {
            // Day 7 starts after six whole days, and setnight puts the time at tick 13000 of it:
            // 144000 + 13000 = 157000.
            assertEquals(6 * 24_000L + 13_000L, level.getDayTime());
        }

        CommandSourceStack console = game.server.createCommandSourceStack();
        assertEquals(3, game.server.getCommands().performCommand(console, "sanguinemoon setday 3"));
        for (ServerLevel level : game.server.getAllLevels()) {
            // setday puts the time at tick 1000 of the day, here 48000 + 1000 = 49000.
            assertEquals(2 * 24_000L + 1_000L, level.getDayTime());
        }
        assertEquals(List.of("[feedback to Server] It is day 3. Sanguine Moon night: no"), game.run("sanguinemoon currentday"));
    }

    @Test
    void playersWithoutOperatorRightsAndDayZeroAreRefused() throws Exception {
        TestGame game = new TestGame(gameDir);
        // Permission level 0 fails the command's requirement, so the command is unknown to this
        // player and the time stays 0.
        CommandSourceStack player = new CommandSourceStack(game.server, 0, "Player");

        assertEquals(0, game.server.getCommands().performCommand(player, "sanguinemoon setday 5"));
        assertEquals(0L, game.overworld.getDayTime());
        // Day 0 fails the argument's minimum of 1 before the command runs.
        assertEquals(List.of("[error to Server] Integer must not be less than 1, found 0"), game.run("sanguinemoon setday 0"));
        assertEquals(List.of("[error to Player] Unknown or incomplete command"), game.server.shown.subList(0, 1));
    }
}
