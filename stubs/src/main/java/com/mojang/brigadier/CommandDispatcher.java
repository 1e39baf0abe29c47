// Stand-in for brigadier's CommandDispatcher (not served here): walks the registered tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** A node whose requirement fails is not seen, as if it were unknown. */
    public ParseResults<S> parse(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = roots;
        ArgumentBuilder<S, ?> current = null;
        for (String word : input.trim().split("\\s+")) {
            ArgumentBuilder<S, ?> next = null;
            // Takes the first node that fits and never backtracks; brigadier tries every fitting
            // child and keeps the best parse.
            for (ArgumentBuilder<S, ?> node : nodes) {
                if (!node.requirement.test(source) || (node.type == null && !node.name.equals(word))) {
                    continue;
                }
                if (node.type != null) {
                    try {
                        arguments.put(node.name, node.type.parse(word));
                    } catch (CommandSyntaxException exception) {
                        return new ParseResults<>(new CommandContext<>(source, arguments, null), exception.getMessage());
                    }
                }
                next = node;
                break;
            }
            if (next == null) {
                return new ParseResults<>(new CommandContext<>(source, arguments, null), "Unknown or incomplete command");
            }
            current = next;
            nodes = next.children;
        }
        String error = current.command == null ? "Unknown or incomplete command" : null;
        return new ParseResults<>(new CommandContext<>(source, arguments, current.command), error);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error() != null) {
            throw new CommandSyntaxException(parse.error());
        }
        return parse.context().command().run(parse.context());
    }
}
