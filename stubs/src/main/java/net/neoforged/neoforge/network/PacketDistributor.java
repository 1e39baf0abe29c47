// Stand-in for NeoForge's PacketDistributor (not served here): in single player the client is the player's,
// so a payload is encoded, decoded again and handed to its handler at once.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        send((PayloadRegistrar.Registration<?>) PayloadRegistrar.TO_CLIENT.get(payload.type()), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T> void send(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, (T) payload);
        registration.handler().handle(registration.codec().decode(buffer), Runnable::run);
    }
}
