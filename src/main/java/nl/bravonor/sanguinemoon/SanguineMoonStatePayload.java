/*
 * Sends the server's event state and the red moon and fog render settings to the client. The
 * stream codec writes three booleans and then six floats through write, and the private buffer
 * constructor reads them back in the same order. On arrival, handle passes the record to
 * SanguineMoonClientState.
 */
package nl.bravonor.sanguinemoon;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SanguineMoonStatePayload(
        boolean active,
        boolean redMoonEnabled,
        boolean redFogEnabled,
        float redFogStrength,
        float redFogRed,
        float redFogGreen,
        float redFogBlue,
        float redFogNearDistance,
        float redFogFarDistance
)
        implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SanguineMoonStatePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath(SanguineMoonMod.MOD_ID, "state")
    );

    /**
     * ofMember pairs the instance writer with the buffer constructor, so the two must keep the
     * same field order and types.
     */
    public static final StreamCodec<ByteBuf, SanguineMoonStatePayload> STREAM_CODEC = StreamCodec.ofMember(
            SanguineMoonStatePayload::write,
            SanguineMoonStatePayload::new
    );

    private SanguineMoonStatePayload(ByteBuf buffer) {
        // The reads must match write one for one; changing the order or a type shifts every later
        // field.
        this(
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat()
        );
    }

    private void write(ByteBuf buffer) {
        buffer.writeBoolean(active);
        buffer.writeBoolean(redMoonEnabled);
        buffer.writeBoolean(redFogEnabled);
        buffer.writeFloat(redFogStrength);
        buffer.writeFloat(redFogRed);
        buffer.writeFloat(redFogGreen);
        buffer.writeFloat(redFogBlue);
        buffer.writeFloat(redFogNearDistance);
        buffer.writeFloat(redFogFarDistance);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    void handle(IPayloadContext context) {
        // enqueueWork moves the client-state update off the network thread and onto the game
        // thread.
        context.enqueueWork(() -> SanguineMoonClientState.update(this));
    }
}
