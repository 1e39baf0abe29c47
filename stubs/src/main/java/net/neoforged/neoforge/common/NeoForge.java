// Stand-in for NeoForge's NeoForge (not served here): the game's event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /** Not final: the loader stand-in gives every game it loads a bus of its own. */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}
}
