// Stand-in for Minecraft's CommandSourceStack (not served here): who runs a command, and where its answer shows.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final String name;

    public CommandSourceStack(MinecraftServer server, int permissionLevel, String name) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * allowLogging is ignored here, while in Minecraft it decides whether operators also get the
     * message.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        server.show("feedback to " + name, message.get().getString());
    }

    public void sendFailure(Component message) {
        server.show("error to " + name, message.getString());
    }
}
