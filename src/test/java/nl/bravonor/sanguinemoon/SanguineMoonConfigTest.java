/*
 * Loads the mod's config through TestGame and checks it: the first load writes the bundled default
 * file unchanged, a later load reads an edited file and keeps it as written, invalid entries fall
 * back to defaults, and the bundled file holds exactly the spec's values at their defaults.
 */
package nl.bravonor.sanguinemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SanguineMoonConfigTest {
    @TempDir
    Path gameDir;

    @Test
    void firstLoadWritesTheBundledFileAndLaterLoadsReadTheEditedOne() throws Exception {
        new TestGame(gameDir);
        Path config = gameDir.resolve("config/sanguinemoon-common.toml");
        assertEquals(bundledConfig(), Files.readString(config));

        // A lower-case mode and a new interval; the asserts below show both are read and the file
        // is not rewritten.
        String edited = bundledConfig().replace("scheduleMode = \"RANDOM\"", "scheduleMode = \"interval\"")
                .replace("eventIntervalDays = 7", "eventIntervalDays = 3");
        Files.writeString(config, edited);
        new TestGame(gameDir);

        assertEquals(edited, Files.readString(config));
        assertEquals("interval", SanguineMoonConfig.SCHEDULE_MODE.get());
        assertEquals(3, SanguineMoonConfig.EVENT_INTERVAL_DAYS.getAsInt());
    }

    @Test
    void valuesOutOfRangeOrOfTheWrongKindFallBackToTheirDefaults() throws Exception {
        // Most lines are invalid in their own way: 0 is below the interval's range, WEEKLY is no
        // known mode, and the dimension name is not a valid id.
        new TestGame(gameDir, "eventIntervalDays = 0", "scheduleMode = \"WEEKLY\"", "hostileMobDamageMultiplier = 2",
                "affectedDimensions = [\"Not A Dimension\"]");

        assertEquals(7, SanguineMoonConfig.EVENT_INTERVAL_DAYS.getAsInt());
        assertEquals("RANDOM", SanguineMoonConfig.SCHEDULE_MODE.get());
        // The integer 2 comes back as the double 2.0.
        assertEquals(2.0D, SanguineMoonConfig.HOSTILE_MOB_DAMAGE_MULTIPLIER.getAsDouble());
        assertEquals(List.of("minecraft:overworld"), SanguineMoonConfig.AFFECTED_DIMENSIONS.get());
    }

    @Test
    void bundledFileHoldsEveryEntryWithItsDefault() throws Exception {
        CommentedConfig bundled = TomlFormat.instance().createParser().parse(bundledConfig());
        for (ModConfigSpec.ConfigValue<?> value : SanguineMoonConfig.SPEC.getValues()) {
            // Each value must accept the bundled entry at its path, and that entry must exist
            // there.
            assertTrue(value.set(bundled.get(value.path)) && bundled.contains(value.path), value.path);
            assertEquals(value.defaultValue, value.get(), value.path);
        }
        // Equal sizes mean the file has no entries beyond the spec's values.
        assertEquals(SanguineMoonConfig.SPEC.getValues().size(), bundled.size());
    }

    private static String bundledConfig() throws Exception {
        try (InputStream stream = SanguineMoonConfigTest.class.getResourceAsStream("/sanguinemoon-default.toml")) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
