/*
 * Registers the operator-only /sanguinemoon command with setday, setnight and currentday branches.
 * Players number days from 1, and the code converts them to absolute world ticks at 24,000 per
 * day. Each reply also says whether that day's night is a Sanguine Moon, asking SanguineMoonState
 * with the zero-based day index.
 */
package nl.bravonor.sanguinemoon;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

final class SanguineMoonCommands {
    private static final long DAY_LENGTH = 24_000L;
    /**
     * Tick offsets within a day, used by setday and setnight respectively.
     */
    private static final long SUNRISE_TIME = 1_000L;
    private static final long NIGHT_TIME = 13_000L;

    private SanguineMoonCommands() {}

    static void register(RegisterCommandsEvent event) {
        // Only sources with gamemaster permission (level 2) can see or run any branch.
        event.getDispatcher().register(Commands.literal("sanguinemoon")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("setday")
                        .then(Commands.argument("day", IntegerArgumentType.integer(1, 1_000_000))
                                .executes(context -> setDisplayedDay(context.getSource(),
                                        IntegerArgumentType.getInteger(context, "day"), SUNRISE_TIME,
                                        "command.sanguinemoon.set_day"))))
                .then(Commands.literal("setnight")
                        .then(Commands.argument("day", IntegerArgumentType.integer(1, 1_000_000))
                                .executes(context -> setDisplayedDay(context.getSource(),
                                        IntegerArgumentType.getInteger(context, "day"), NIGHT_TIME,
                                        "command.sanguinemoon.set_night"))))
                .then(Commands.literal("currentday")
                        .executes(context -> queryDisplayedDay(context.getSource()))));
    }

    private static int setDisplayedDay(CommandSourceStack source, int displayedDay, long timeOfDay,
                                       String messageKey) {
        MinecraftServer server = source.getServer();
        // Example: setnight 3 gives (3 - 1) × 24,000 + 13,000 = 61,000. The 1L keeps the multiply
        // in long arithmetic, because day 1,000,000 times 24,000 would overflow an int.
        long absoluteTime = (displayedDay - 1L) * DAY_LENGTH + timeOfDay;

        // Every level gets the same clock, not just the Overworld.
        for (ServerLevel level : server.getAllLevels()) {
            level.setDayTime(absoluteTime);
        }

        boolean eventNight = SanguineMoonState.isEventNight(server.overworld(), displayedDay - 1L);
        // Passing true also relays the message to other operators; the query below passes false.
        source.sendSuccess(() -> Component.translatable(messageKey, displayedDay, yesOrNo(eventNight)), true);
        return displayedDay;
    }

    private static int queryDisplayedDay(CommandSourceStack source) {
        MinecraftServer server = source.getServer();
        // Reverses the setday mapping: 61,000 floor-divided by 24,000 is 2, which is shown as day
        // 3.
        int displayedDay = (int) Math.floorDiv(server.overworld().getDayTime(), DAY_LENGTH) + 1;
        boolean eventNight = SanguineMoonState.isEventNight(server.overworld(), displayedDay - 1L);

        source.sendSuccess(() -> Component.translatable("command.sanguinemoon.current_day", displayedDay, yesOrNo(eventNight)), false);
        return displayedDay;
    }

    private static Component yesOrNo(boolean value) {
        return Component.translatable(value ? "command.sanguinemoon.yes" : "command.sanguinemoon.no");
    }
}
