// Stand-in for Minecraft's Commands (not served here): the server's command tree, and running a typed command.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** As the server does on start, mods add their commands here. */
    public Commands() {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static RequiredArgumentBuilder<CommandSourceStack, Integer> argument(String name, IntegerArgumentType type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    /** Parsed, CommandEvent posted, then run unless a listener cancels it; an error goes to the source. */
    public int performCommand(CommandSourceStack source, String command) {
        ParseResults<CommandSourceStack> parse = dispatcher.parse(command, source);
        if (NeoForge.EVENT_BUS.post(new CommandEvent(parse)).isCanceled()) {
            return 0;
        }
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException exception) {
            source.sendFailure(Component.literal(exception.getMessage()));
            return 0;
        }
    }
}
