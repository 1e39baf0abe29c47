// Stand-in for Minecraft's PlayerList (not served here).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** Logged on the console and shown to every player. */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        server.show("console", message.getString());
        for (ServerPlayer player : players) {
            player.displayClientMessage(message, overlay);
        }
    }
}
