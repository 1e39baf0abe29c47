/*
 * Round-trips one payload through the stream codec.
 */
package nl.bravonor.sanguinemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

class SanguineMoonStatePayloadTest {
    @Test
    void streamCodecReadsBackEveryFieldInOrder() {
        SanguineMoonStatePayload payload = new SanguineMoonStatePayload(true, false, true, 0.1F, 0.2F, 0.3F, 0.4F, 5.0F, 6.0F);
        ByteBuf buffer = Unpooled.buffer();
        SanguineMoonStatePayload.STREAM_CODEC.encode(buffer, payload);

        // Three booleans at one byte each and six floats at four each make 27 bytes.
        assertEquals(3 + 6 * 4, buffer.readableBytes());
        assertEquals(payload, SanguineMoonStatePayload.STREAM_CODEC.decode(buffer));
        // No bytes are left over, so decode reads exactly what encode wrote.
        assertEquals(0, buffer.readableBytes());
    }
}
