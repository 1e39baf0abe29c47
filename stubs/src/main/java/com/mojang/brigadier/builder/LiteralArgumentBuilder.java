// Stand-in for brigadier's LiteralArgumentBuilder (not served here).
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String literal) {
        super(literal, null);
    }
}
