// Stand-in for brigadier's RequiredArgumentBuilder (not served here).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    public RequiredArgumentBuilder(String name, IntegerArgumentType type) {
        super(name, type);
    }
}
