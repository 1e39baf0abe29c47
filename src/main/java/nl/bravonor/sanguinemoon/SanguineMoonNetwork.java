/*
 * Registers the single server-to-client state payload under the mod's namespace with a version
 * string both sides must match, and passes each received payload to its own handle method.
 */
package nl.bravonor.sanguinemoon;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

final class SanguineMoonNetwork {
    private SanguineMoonNetwork() {
    }

    static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(SanguineMoonMod.MOD_ID).versioned("1.2.0");
        registrar.playToClient(
                SanguineMoonStatePayload.TYPE,
                SanguineMoonStatePayload.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );
    }
}
