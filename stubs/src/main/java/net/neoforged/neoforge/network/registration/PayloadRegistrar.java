// Stand-in for NeoForge's PayloadRegistrar (not served here): keeps each payload type's codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();

    public PayloadRegistrar versioned(String version) {
        // Ignores the version and returns this registrar, while NeoForge returns a new one
        // carrying that version.
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, new Registration<>(codec, handler));
        return this;
    }

    public record Registration<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
