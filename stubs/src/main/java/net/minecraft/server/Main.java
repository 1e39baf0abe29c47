// Stand-in for the dedicated server's console (Minecraft is not served here): loads the mod, starts a server
// and reads lines from standard input until it ends. See the README for the lines it takes.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import net.minecraft.client.Camera;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FogType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.level.SleepFinishedTimeEvent;

public final class Main {
    /** One world seed for every start, so the same lines give the same world. */
    private static final long SEED = 20_261_217L;
    public final MinecraftServer server;

    /** A single-player game: the mod is loaded for the client, which is the player's. */
    public Main() throws Exception {
        // Mods load for the client dist here, while Minecraft's dedicated server loads them for
        // the dedicated server dist.
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer(SEED);
    }

    public static void main(String[] args) throws Exception {
        Main console = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                if (!line.isBlank()) {
                    console.run(line.trim());
                }
            } catch (RuntimeException exception) {
                console.server.show("console", "Cannot read '" + line + "': " + exception);
            }
        }
    }

    public void run(String line) {
        String[] words = line.split("\\s+");
        ServerLevel overworld = server.overworld();
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        IEventBus bus = NeoForge.EVENT_BUS;
        switch (words[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tickServer();
                }
                server.show("console", "day time " + overworld.getDayTime());
            }
            case "skip" -> overworld.setDayTime(overworld.getDayTime() + Long.parseLong(words[1]));
            case "sleep" -> {
                long time = overworld.getDayTime();
                long timeOfDay = Math.floorMod(time, 24_000L);
                // As in vanilla, a bed can be used from tick 12542 to 23459 of a day.
                boolean night = timeOfDay >= 12_542L && timeOfDay <= 23_459L;
                CanPlayerSleepEvent sleep = bus.post(new CanPlayerSleepEvent(player, night ? null : Player.BedSleepingProblem.NOT_POSSIBLE_NOW));
                if (sleep.getProblem() != null) {
                    server.show("console", "Player cannot sleep: " + sleep.getProblem());
                    return;
                }
                // Every level jumps to the wake-up time without any bed or sleeping player, while
                // Minecraft skips the night only once enough players are asleep.
                long wakeUp = bus.post(new SleepFinishedTimeEvent(overworld, time + 24_000L - timeOfDay)).getNewTime();
                for (ServerLevel level : server.getAllLevels()) {
                    level.setDayTime(wakeUp);
                }
                server.show("console", "Player slept until day time " + wakeUp);
            }
            case "hit" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(words[1])).orElseThrow();
                DamageSource source = new DamageSource(type.create(overworld));
                // Only the event is posted, so the player's health never drops, while in Minecraft
                // the amount left after the event is applied to the player.
                float damage = bus.post(new LivingIncomingDamageEvent(player, source, Float.parseFloat(words[2]))).getAmount();
                server.show("console", "Player takes " + damage + " damage");
            }
            case "fog" -> {
                Camera camera = new Camera(words.length > 6 ? FogType.valueOf(words[6].toUpperCase(Locale.ROOT)) : FogType.NONE);
                // Both fog events are posted here by the server with no renderer, while in
                // Minecraft the client fires them as it draws a frame.
                ViewportEvent.ComputeFogColor color = bus.post(new ViewportEvent.ComputeFogColor(camera,
                        Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3])));
                ViewportEvent.RenderFog fog = bus.post(new ViewportEvent.RenderFog(camera, camera.getFluidInCamera(),
                        Float.parseFloat(words[4]), Float.parseFloat(words[5])));
                server.show("client", "fog colour " + round(color.getRed()) + " " + round(color.getGreen()) + " " + round(color.getBlue())
                        + ", planes " + round(fog.getNearPlaneDistance()) + " " + round(fog.getFarPlaneDistance())
                        + (fog.isCanceled() ? ", cancelled" : ", not cancelled"));
            }
            case "mobs" -> {
                int count = 0;
                for (ServerLevel level : server.getAllLevels()) {
                    for (Entity entity : level.getAllEntities()) {
                        if (entity instanceof Mob mob) {
                            count++;
                            server.show("console", String.format(Locale.ROOT, "%s %s at %.1f %.1f %.1f, equipment %s, %s, data %s",
                                    level.dimension().location(), BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()),
                                    mob.getX(), mob.getY(), mob.getZ(), mob.equipment,
                                    mob.getRemainingFireTicks() > 0 ? "burning " + mob.getRemainingFireTicks() / 20 + " s" : "not burning",
                                    mob.getPersistentData()));
                        }
                    }
                }
                server.show("console", count + " mobs");
            }
            default -> server.getCommands().performCommand(server.createCommandSourceStack(), line);
        }
    }

    private static double round(float value) {
        return Math.round(value * 10_000.0) / 10_000.0;
    }
}
