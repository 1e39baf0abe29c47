// Stand-in for Minecraft's MinecraftServer (not served here): the three vanilla dimensions, one player, and the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    /** Everything shown to a player or on the console, in order, as printed. */
    public final List<String> shown = new ArrayList<>();
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands;
    private int tickCount;

    /** One player, not an operator, stands on the overworld's surface near 0,0. */
    public MinecraftServer(long seed) {
        for (String dimension : List.of("overworld", "the_nether", "the_end")) {
            levels.add(new ServerLevel(this, new ResourceKey<>(ResourceLocation.withDefaultNamespace(dimension)), seed));
        }
        levels.get(1).hasCeiling = true;
        ServerPlayer player = new ServerPlayer(this, overworld(), "Player");
        player.moveTo(0.5, ServerLevel.SURFACE_Y, 0.5, 0.0F, 0.0F);
        overworld().addFreshEntity(player);
        playerList.getPlayers().add(player);
        commands = new Commands();
    }

    public ServerLevel overworld() {
        return levels.get(0);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, 4, "Server");
    }

    /** Every level's time moves on by one, then ServerTickEvent.Post is posted. */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels) {
            level.setDayTime(level.getDayTime() + 1L);
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void show(String where, String text) {
        String line = "[" + where + "] " + text;
        shown.add(line);
        System.out.println(line);
    }
}
