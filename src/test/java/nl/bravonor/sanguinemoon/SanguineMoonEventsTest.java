/*
 * Checks the server side of the event through TestGame console lines and direct calls to
 * SanguineMoonState: the rise and dawn messages, the switches that silence them, sleep refusal and
 * the woken time, undoing of time skips, the damage multiplier for monsters, the limit to
 * configured dimensions, and which nights the INTERVAL and RANDOM schedules pick. Day time counts
 * 24000 ticks a day from day 1 at time 0, and an event night covers ticks 12000 to 23999 of its
 * day.
 */
package nl.bravonor.sanguinemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.SleepFinishedTimeEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SanguineMoonEventsTest {
    private static final String INTERVAL = "scheduleMode = \"INTERVAL\"";
    /**
     * setnight 7 puts the time here, at tick 13000 of day 7.
     */
    private static final long NIGHT_OF_DAY_7 = 6 * 24_000L + 13_000L;

    @TempDir
    Path gameDir;

    @Test
    void theEventRisesWithMessageSoundAndWarningsAndEndsAtDawn() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL);
        // The output of setnight and the next 100 ticks must together hold the rise message, the
        // sound and the warning.
        List<String> night = game.run("sanguinemoon setnight 7", "tick 100");

        assertTrue(night.containsAll(List.of("[console] The Sanguine Moon rises...", "[chat Player] The Sanguine Moon rises...",
                "[sound Player] minecraft:entity.wither.spawn volume 0.8 pitch 0.75",
                "[action bar Player] A Sanguine Moon is in the sky")), night.toString());
        // 157100 + 12000 = 169100 is past 168000, where day 8 begins and the night ends.
        List<String> dawn = game.run("tick 12000");
        assertTrue(dawn.contains("[console] The Sanguine Moon fades with the dawn."), dawn.toString());
        assertFalse(game.run("tick 100").stream().anyMatch(line -> line.contains("Sanguine Moon")));
    }

    @Test
    void announcementsWarningsAndSoundCanBeTurnedOff() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL, "announceEvent = false", "showActionBar = false", "startSound = \"\"");

        game.run("sanguinemoon setnight 7");
        // Only the console's day-time line is left, 157000 + 12000 = 169000, with no rise, fade or
        // sound.
        assertEquals(List.of("[console] day time " + (NIGHT_OF_DAY_7 + 12_000L)), game.run("tick 12000"));
    }

    @Test
    void sleepingIsRefusedDuringTheEventUnlessAllowed() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL);
        game.run("sanguinemoon setnight 7", "tick 1");
        assertEquals(List.of("[action bar Player] You don't feel tired", "[console] Player cannot sleep: OTHER_PROBLEM"),
                game.run("sleep"));
        // A refused sleep leaves the time as the one tick moved it: 157000 + 1.
        assertEquals(NIGHT_OF_DAY_7 + 1L, game.overworld.getDayTime());

        game = new TestGame(gameDir, INTERVAL, "preventSleeping = false");
        game.run("sanguinemoon setnight 7", "tick 1", "sleep");
        // With sleep allowed the night is skipped to 168000, the start of day 8.
        assertEquals(7 * 24_000L, game.overworld.getDayTime());
    }

    @Test
    void skippingTimeDuringTheEventIsUndoneButAnOperatorsSetdayIsNot() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL);
        game.run("sanguinemoon setnight 7", "tick 1", "skip 6000", "tick 1");
        // The 6000-tick skip is undone, so only the two ticks count: 157002.
        assertEquals(NIGHT_OF_DAY_7 + 2L, game.overworld.getDayTime());

        game.run("sanguinemoon setday 7", "tick 1");
        // An operator's setday stands: tick 1000 of day 7, 145000, plus one tick.
        assertEquals(6 * 24_000L + 1_000L + 1L, game.overworld.getDayTime());
    }

    @Test
    void monstersHitHarderOnlyDuringTheEvent() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL, "hostileMobDamageMultiplier = 2.5");
        assertEquals(List.of("[console] Player takes 4.0 damage"), game.run("hit minecraft:zombie 4"));

        game.run("sanguinemoon setnight 7", "tick 1");
        // 4 * 2.5 = 10 for a zombie; a wolf's hit stays at 4.
        assertEquals(List.of("[console] Player takes 10.0 damage"), game.run("hit minecraft:zombie 4"));
        assertEquals(List.of("[console] Player takes 4.0 damage"), game.run("hit minecraft:wolf 4"));
    }

    @Test
    void onlyTheConfiguredDimensionsAreAffected() throws Exception {
        // An empty list leaves no dimension affected, the overworld included.
        TestGame game = new TestGame(gameDir, INTERVAL, "affectedDimensions = []", "hostileMobDamageMultiplier = 2.5");
        List<String> shown = game.run("sanguinemoon setnight 7", "tick 100", "sleep", "hit minecraft:zombie 4");

        assertFalse(shown.stream().anyMatch(line -> line.contains("sound") || line.contains("action bar")), shown.toString());
        assertTrue(shown.contains("[console] Player takes 4.0 damage"));
    }

    @Test
    void nightsRunFromTick12000To23999OfAnEventDay() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL, "firstEventDay = 3", "eventIntervalDays = 5");
        long day3 = 2 * 24_000L;
        // Day 3 starts at 48000, so its night is times 60000 to 71999.
        assertFalse(SanguineMoonState.isActiveAt(game.overworld, day3 + 11_999L));
        assertTrue(SanguineMoonState.isActiveAt(game.overworld, day3 + 12_000L));
        assertTrue(SanguineMoonState.isActiveAt(game.overworld, day3 + 23_999L));
        assertFalse(SanguineMoonState.isActiveAt(game.overworld, day3 + 24_000L));
        // isEventNight takes days counted from 0: day 7 here is day 8 = 3 + 5, while 0 and 4 are
        // days 1 and 5.
        assertTrue(SanguineMoonState.isEventNight(game.overworld, 7L));
        assertFalse(SanguineMoonState.isEventNight(game.overworld, 0L));
        assertFalse(SanguineMoonState.isEventNight(game.overworld, 4L));
    }

    @Test
    void randomNightsFollowTheChanceWithOneAnswerPerNight() throws Exception {
        TestGame game = new TestGame(gameDir, "nightlyChancePercent = 0");
        // Chance 0 never picks a night and chance 100 always does, checked over 50 days.
        assertFalse(IntStream.range(0, 50).anyMatch(day -> SanguineMoonState.isEventNight(game.overworld, day)));

        TestGame every = new TestGame(gameDir, "nightlyChancePercent = 100");
        assertTrue(IntStream.range(0, 50).allMatch(day -> SanguineMoonState.isEventNight(every.overworld, day)));
        // A negative day time still falls on a night: -6000 is time 18000 of day -1.
        assertTrue(SanguineMoonState.isActiveAt(every.overworld, -6_000L));

        TestGame half = new TestGame(gameDir, "nightlyChancePercent = 50");
        long eventNights = IntStream.range(0, 200).filter(day -> SanguineMoonState.isEventNight(half.overworld, day)).count();
        // About 100 of 200 nights are expected at 50%; the bounds leave room for chance.
        assertTrue(eventNights > 60 && eventNights < 140, "event nights: " + eventNights);
        // The start and end of each night give the same answer, so a random night is decided once
        // for the whole night.
        for (int day = 0; day < 20; day++) {
            assertEquals(SanguineMoonState.isActiveAt(half.overworld, day * 24_000L + 12_000L),
                    SanguineMoonState.isActiveAt(half.overworld, day * 24_000L + 23_999L));
        }
    }

    @Test
    void aFinishedSleepDuringTheEventWakesOneTickLater() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL);
        game.run("sanguinemoon setnight 7");

        // The sleep would wake at 168000, the start of day 8; during the event the new time is
        // 157001, one tick on.
        SleepFinishedTimeEvent event = NeoForge.EVENT_BUS.post(new SleepFinishedTimeEvent(game.overworld, 7 * 24_000L));
        assertEquals(NIGHT_OF_DAY_7 + 1L, event.getNewTime());
    }
}
