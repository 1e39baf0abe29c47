/*
 * Runs a TestGame per case and checks the client side of the event: the server's state reaching
 * SanguineMoonClientState and clearing at dawn, the fog colour and planes reported for a fog line,
 * and the moon tint on RenderSystem's shader colour. Under INTERVAL scheduling day 7 is an event
 * night, so setnight 7 and a few ticks start the event.
 */
package nl.bravonor.sanguinemoon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SanguineMoonClientTest {
    private static final String INTERVAL = "scheduleMode = \"INTERVAL\"";
    private static final String FOG = "fog 0.2 0.3 0.4 20 192";
    /**
     * What an unchanged fog shows for FOG: the given colour, the planes 20 and 192 as floats, and
     * the event not cancelling it.
     */
    private static final List<String> VANILLA_FOG = List.of("[client] fog colour 0.2 0.3 0.4, planes 20.0 192.0, not cancelled");

    @TempDir
    Path gameDir;

    @Test
    void theServersStateReachesTheClientAndEndsAtDawn() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL, "redFogStrength = 0.5");
        game.run("sanguinemoon setnight 7", "tick 20");
        assertTrue(SanguineMoonClientState.isActive());
        assertEquals(0.5F, SanguineMoonClientState.redFogStrength());

        // setnight 7 sets time 157000; after 20 + 12000 ticks it is 169020, tick 1020 of day 8,
        // past the night's end.
        game.run("tick 12000");
        assertFalse(SanguineMoonClientState.isActive());
    }

    @Test
    void duringTheEventOpenAirFogTurnsRedAndCloser() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL);
        game.run("tick 20");
        assertEquals(VANILLA_FOG, game.run(FOG));

        game.run("sanguinemoon setnight 7", "tick 20");
        assertEquals(List.of("[client] fog colour 0.3625 0.1147 0.153, planes 0.0 64.0, cancelled"), game.run(FOG));
        assertEquals(VANILLA_FOG, game.run(FOG + " water"));
    }

    @Test
    void fogPlanesAreOnlyLoweredWithNearBeforeFar() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL, "redFogNearDistance = 100", "redFogFarDistance = 50");
        game.run("sanguinemoon setnight 7", "tick 20");
        // Far drops to min(192, 50) = 50; near would be min(120, 100) = 100, which is not before
        // far, so it lands at 49.
        assertEquals(List.of("[client] fog colour 0.3625 0.1147 0.153, planes 49.0 50.0, cancelled"),
                game.run("fog 0.2 0.3 0.4 120 192"));
        // A far plane of 0.5 is already below 50 and stays; near ends at 0.0, not below zero.
        assertEquals(List.of("[client] fog colour 0.3625 0.1147 0.153, planes 0.0 0.5, cancelled"),
                game.run("fog 0.2 0.3 0.4 20 0.5"));

        game = new TestGame(gameDir, INTERVAL, "redFogEnabled = false");
        game.run("sanguinemoon setnight 7", "tick 20");
        assertEquals(VANILLA_FOG, game.run(FOG));
    }

    @Test
    void theMoonIsTintedOnlyWhileTheEventIsActiveAndTheRedMoonEnabled() throws Exception {
        TestGame game = new TestGame(gameDir, INTERVAL);
        // The shader colour is static and lives on from earlier games, so it is reset first; alpha
        // 0.5 shows that the tint keeps alpha.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.5F);
        game.run("tick 20");
        SanguineMoonClientEvents.tintMoon();
        assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F, 0.5F}, RenderSystem.getShaderColor());

        game.run("sanguinemoon setnight 7", "tick 20");
        SanguineMoonClientEvents.tintMoon();
        assertArrayEquals(new float[] {1.0F, 0.15F, 0.15F, 0.5F}, RenderSystem.getShaderColor());

        game = new TestGame(gameDir, INTERVAL, "redMoonEnabled = false");
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.5F);
        game.run("sanguinemoon setnight 7", "tick 20");
        SanguineMoonClientEvents.tintMoon();
        assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F, 0.5F}, RenderSystem.getShaderColor());
    }
}
