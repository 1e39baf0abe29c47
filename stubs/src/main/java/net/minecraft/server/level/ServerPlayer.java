// Stand-in for Minecraft's ServerPlayer (not served here): what the player is shown is printed by the server.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final String name;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.server = server;
        this.name = name;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        server.show((actionBar ? "action bar " : "chat ") + name, message.getString());
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        server.show("sound " + name, sound.location() + " volume " + volume + " pitch " + pitch);
    }

    public boolean isSpectator() {
        // Never a spectator here, while Minecraft checks the player's game mode.
        return false;
    }
}
