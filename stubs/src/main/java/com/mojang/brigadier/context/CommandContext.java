// Stand-in for brigadier's CommandContext (not served here).
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.Map;

public record CommandContext<S>(S source, Map<String, Object> arguments, Command<S> command) {
    public S getSource() {
        return source;
    }

    /**
     * A missing argument gives null here; brigadier throws IllegalArgumentException.
     */
    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(arguments.get(name));
    }
}
