/*
 * Server-side event handlers that apply the Sanguine Moon rules: blocking sleep, holding back time
 * skips and scaling hostile mob damage while the event is active. onServerTick first undoes
 * outside time jumps, then announces the start or end, runs cleanup the morning after an event
 * night, sends the visual state to clients, and during the event shows the action-bar warning and
 * triggers spawn waves. Per-server memory lives in weak maps keyed by the server, so entries
 * vanish with the server object. An operator-level command marks the next tick so its time change
 * is let through instead of reverted.
 */
package nl.bravonor.sanguinemoon;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.level.SleepFinishedTimeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class SanguineMoonEvents {
    /**
     * Active flag seen on the previous tick, compared with the current one to detect the start and
     * end of the event.
     */
    private static final Map<MinecraftServer, Boolean> LAST_ACTIVE_STATE = new WeakHashMap<>();
    private static final Map<MinecraftServer, Long> LAST_ANNOUNCED_DAY = new WeakHashMap<>();
    /**
     * Overworld day time recorded at the end of each tick, the baseline for spotting time jumps.
     */
    private static final Map<MinecraftServer, Long> LAST_OVERWORLD_TIME = new WeakHashMap<>();
    private static final Map<MinecraftServer, Long> LAST_CLEANUP_DAY = new WeakHashMap<>();
    private static final Map<MinecraftServer, Integer> COMMAND_TIME_OVERRIDE_TICK = new WeakHashMap<>();

    private SanguineMoonEvents() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void preventSleeping(CanPlayerSleepEvent event) {
        ServerPlayer player = event.getEntity();
        if (!SanguineMoonConfig.PREVENT_SLEEPING.getAsBoolean()
                || !SanguineMoonState.affects(player.level())
                || !SanguineMoonState.isActive(player.server)) {
            return;
        }

        // The sleep attempt is refused and the configured message is shown on the action bar
        // rather than in chat.
        event.setProblem(Player.BedSleepingProblem.OTHER_PROBLEM);
        player.displayClientMessage(Component.literal(SanguineMoonConfig.SLEEP_BLOCKED_MESSAGE.get())
                .withStyle(ChatFormatting.RED), true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void preventSleepTimeSkip(SleepFinishedTimeEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)
                || !SanguineMoonConfig.PREVENT_SLEEPING.getAsBoolean()
                || !SanguineMoonState.affects(level)
                || !SanguineMoonState.isActive(level.getServer())) {
            return;
        }

        // The new time is set one tick past the current time, so a finished sleep does not jump
        // ahead through the night.
        event.setTimeAddition(level.getDayTime() + 1L);
    }

    /**
     * Lowest priority, so the multiplier scales the amount left after other handlers have adjusted
     * it, e.g. 4 damage with a 1.5 multiplier becomes 6.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void multiplyHostileMobDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getSource().getEntity() instanceof Mob attacker)
                || attacker.getType().getCategory() != MobCategory.MONSTER
                || !SanguineMoonState.affects(player.level())
                || !SanguineMoonState.isActive(player.server)) {
            return;
        }

        float multiplier = SanguineMoonConfig.HOSTILE_MOB_DAMAGE_MULTIPLIER.get().floatValue();
        event.setAmount(event.getAmount() * multiplier);
    }


    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void allowAdministratorTimeCommands(CommandEvent event) {
        CommandSourceStack source = event.getParseResults().getContext().getSource();
        // Any command from a source at game-master level opens the window, not only time commands.
        if (!source.hasPermission(Commands.LEVEL_GAMEMASTERS)) {
            return;
        }

        MinecraftServer server = source.getServer();
        // The window covers the current tick and the next; protectAgainstExternalTimeSkip clears
        // it once it has been honored.
        COMMAND_TIME_OVERRIDE_TICK.put(server, server.getTickCount() + 1);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        protectAgainstExternalTimeSkip(server);

        boolean active = SanguineMoonState.isActive(server);
        boolean wasActive = LAST_ACTIVE_STATE.getOrDefault(server, false);
        long day = SanguineMoonState.currentDay(server);

        // Announces on the tick the event turns on, and again if it is still on when the day
        // number changes. The start sound plays even when text announcements are turned off.
        if (active && (!wasActive || LAST_ANNOUNCED_DAY.getOrDefault(server, Long.MIN_VALUE) != day)) {
            LAST_ANNOUNCED_DAY.put(server, day);
            if (SanguineMoonConfig.ANNOUNCE_EVENT.getAsBoolean()) {
                server.getPlayerList().broadcastSystemMessage(Component.literal(SanguineMoonConfig.START_MESSAGE.get())
                        .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), false);
            }
            playStartSound(server);
        } else if (!active && wasActive && SanguineMoonConfig.ANNOUNCE_EVENT.getAsBoolean()) {
            server.getPlayerList().broadcastSystemMessage(Component.literal(SanguineMoonConfig.END_MESSAGE.get())
                    .withStyle(ChatFormatting.GRAY), false);
        }

        // Runs once, on the first tick of the morning after an event night, before night falls
        // again; LAST_CLEANUP_DAY stops repeats within the same day.
        if (!active
                && SanguineMoonState.timeOfDay(server) < SanguineMoonState.NIGHT_START
                && SanguineMoonState.isEventNight(server.overworld(), day - 1L)
                && LAST_CLEANUP_DAY.getOrDefault(server, Long.MIN_VALUE) != day) {
            SanguineMoonSpawner.finishEvent(server);
            LAST_CLEANUP_DAY.put(server, day);
        }

        LAST_ACTIVE_STATE.put(server, active);

        // Once a second, each player gets the visual state; players in levels the event does not
        // affect are sent inactive so their effects switch off.
        if (server.getTickCount() % 20 == 0) {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                boolean visibleToPlayer = active && SanguineMoonState.affects(player.level());
                PacketDistributor.sendToPlayer(player, createVisualStatePayload(visibleToPlayer));
            }
        }

        if (!active) {
            return;
        }

        if (SanguineMoonConfig.SHOW_ACTION_BAR.getAsBoolean() && server.getTickCount() % 100 == 0) {
            Component warning = Component.translatable("message.sanguinemoon.active")
                    .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (SanguineMoonState.affects(player.level())) {
                    player.displayClientMessage(warning, true);
                }
            }
        }

        int interval = SanguineMoonConfig.SPAWN_INTERVAL_TICKS.getAsInt();
        // A wave is triggered every interval ticks, e.g. every 200th tick for an interval of 200.
        if (SanguineMoonConfig.ENABLE_EXTRA_SPAWNING.getAsBoolean() && server.getTickCount() % interval == 0) {
            SanguineMoonSpawner.spawnWave(server);
        }
    }


    /**
     * While the event was active on the previous tick, a backward step or a jump of more than 100
     * ticks is reverted to one tick after the previous time, e.g. 18000 then 24000 becomes 18001.
     * The corrected time is stored, so the next tick compares against it.
     */
    private static void protectAgainstExternalTimeSkip(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        long currentTime = overworld.getDayTime();
        Long previousTime = LAST_OVERWORLD_TIME.get(server);
        int commandOverrideTick = COMMAND_TIME_OVERRIDE_TICK.getOrDefault(server, Integer.MIN_VALUE);
        boolean administratorCommandRan = server.getTickCount() <= commandOverrideTick;

        if (SanguineMoonConfig.PREVENT_SLEEPING.getAsBoolean()
                && !administratorCommandRan
                && previousTime != null
                && SanguineMoonState.isActiveAt(overworld, previousTime)) {
            long change = currentTime - previousTime;
            if (change < 0L || change > 100L) {
                currentTime = previousTime + 1L;
                overworld.setDayTime(currentTime);
            }
        }

        if (administratorCommandRan) {
            COMMAND_TIME_OVERRIDE_TICK.remove(server);
        }

        LAST_OVERWORLD_TIME.put(server, currentTime);
    }

    private static void playStartSound(MinecraftServer server) {
        String configuredSound = SanguineMoonConfig.START_SOUND.get();
        // A blank setting, an unparsable identifier or an unknown sound all mean no sound is
        // played.
        if (configuredSound.isBlank()) {
            return;
        }

        ResourceLocation soundId = ResourceLocation.tryParse(configuredSound);
        if (soundId == null) {
            return;
        }

        BuiltInRegistries.SOUND_EVENT.getOptional(soundId).ifPresent(sound -> {
            float volume = SanguineMoonConfig.START_SOUND_VOLUME.get().floatValue();
            float pitch = SanguineMoonConfig.START_SOUND_PITCH.get().floatValue();
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (SanguineMoonState.affects(player.level())) {
                    player.playNotifySound(sound, SoundSource.AMBIENT, volume, pitch);
                }
            }
        });
    }


    /**
     * Bundles the active flag with the current moon and fog settings, so config changes reach
     * clients within a second.
     */
    private static SanguineMoonStatePayload createVisualStatePayload(boolean active) {
        return new SanguineMoonStatePayload(
                active,
                SanguineMoonConfig.RED_MOON_ENABLED.getAsBoolean(),
                SanguineMoonConfig.RED_FOG_ENABLED.getAsBoolean(),
                SanguineMoonConfig.RED_FOG_STRENGTH.get().floatValue(),
                SanguineMoonConfig.RED_FOG_RED.get().floatValue(),
                SanguineMoonConfig.RED_FOG_GREEN.get().floatValue(),
                SanguineMoonConfig.RED_FOG_BLUE.get().floatValue(),
                SanguineMoonConfig.RED_FOG_NEAR_DISTANCE.get().floatValue(),
                SanguineMoonConfig.RED_FOG_FAR_DISTANCE.get().floatValue()
        );
    }
}
