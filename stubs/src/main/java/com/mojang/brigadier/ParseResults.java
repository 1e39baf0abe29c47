// Stand-in for brigadier's ParseResults (not served here): the parsed context, or why parsing failed.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public record ParseResults<S>(CommandContext<S> context, String error) {
    public CommandContext<S> getContext() {
        return context;
    }
}
