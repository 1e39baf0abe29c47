// Stand-in for brigadier's ArgumentBuilder (not served here): one node of a command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    /** Null for a literal, which matches its name alone. */
    public final IntegerArgumentType type;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> child) {
        // Same-named children stay separate here; brigadier merges them into one node.
        children.add(child);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }
}
