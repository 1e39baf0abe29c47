/*
 * Decides whether the event is running from the day time of a calendar level, usually the
 * overworld. It runs only in the night half of a 24000-tick day (ticks 12000 to 23999), and only
 * on nights chosen either by a fixed interval or by a per-day chance derived from the seed.
 * affects limits the event to the configured dimension IDs.
 */
package nl.bravonor.sanguinemoon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

final class SanguineMoonState {
    private static final long DAY_LENGTH = 24_000L;
    static final long NIGHT_START = 12_000L;
    private static final long NIGHT_END = 24_000L;

    private SanguineMoonState() {
    }

    static boolean isActive(MinecraftServer server) {
        return isActive(server.overworld());
    }

    static boolean isActive(ServerLevel calendarLevel) {
        return isActiveAt(calendarLevel, calendarLevel.getDayTime());
    }

    static boolean isActiveAt(ServerLevel calendarLevel, long dayTime) {
        // floorMod and floorDiv keep negative day times in range; for example, dayTime 36500 gives
        // time of day 12500 on world day 1, which is a night tick.
        long timeOfDay = Math.floorMod(dayTime, DAY_LENGTH);
        if (timeOfDay < NIGHT_START || timeOfDay >= NIGHT_END) {
            return false;
        }

        return isEventNight(calendarLevel, Math.floorDiv(dayTime, DAY_LENGTH));
    }

    static boolean isEventNight(ServerLevel calendarLevel, long worldDay) {
        // The schedule mode is not case-sensitive, and any value other than INTERVAL uses the
        // chance mode.
        if (SanguineMoonConfig.SCHEDULE_MODE.get().equalsIgnoreCase("INTERVAL")) {
            // Days are counted from 1 here; with first day 3 and interval 5, world day 2 (day 3)
            // and world day 7 (day 8) are event nights.
            long displayedDay = worldDay + 1L;
            long firstEventDay = SanguineMoonConfig.FIRST_EVENT_DAY.getAsInt();
            long interval = SanguineMoonConfig.EVENT_INTERVAL_DAYS.getAsInt();
            return displayedDay >= firstEventDay && Math.floorMod(displayedDay - firstEventDay, interval) == 0L;
        }

        double chance = SanguineMoonConfig.NIGHTLY_CHANCE_PERCENT.getAsDouble();
        if (chance <= 0.0D) {
            return false;
        }

        if (chance >= 100.0D) {
            return true;
        }

        // The roll depends only on the seed and the day, so every check during the same night
        // gives the same answer.
        long randomBits = mix(calendarLevel.getSeed() ^ (worldDay * 0x9E3779B97F4A7C15L));
        // The top 53 bits are scaled into [0, 1); a chance of 25 gives an event when the roll is
        // below 0.25.
        double roll = (randomBits >>> 11) * 0x1.0p-53D;
        return roll < chance / 100.0D;
    }

    static long currentDay(MinecraftServer server) {
        return Math.floorDiv(server.overworld().getDayTime(), DAY_LENGTH);
    }

    static long timeOfDay(MinecraftServer server) {
        return Math.floorMod(server.overworld().getDayTime(), DAY_LENGTH);
    }

    static boolean affects(Level level) {
        ResourceLocation dimension = level.dimension().location();
        // A dimension matches only by exact ID; entries that cannot be parsed become null and
        // never match.
        for (String configuredDimension : SanguineMoonConfig.AFFECTED_DIMENSIONS.get()) {
            ResourceLocation configuredId = ResourceLocation.tryParse(configuredDimension);
            if (dimension.equals(configuredId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shift-and-multiply steps spread the input bits so that days next to each other give
     * unrelated rolls.
     */
    private static long mix(long value) {
        value ^= value >>> 33;
        value *= 0xFF51AFD7ED558CCDL;
        value ^= value >>> 33;
        value *= 0xC4CEB9FE1A85EC53L;
        value ^= value >>> 33;
        return value;
    }
}
