/*
 * Changes client fog and moon colour while the synced Sanguine Moon state is active, reading every
 * setting from SanguineMoonClientState. Both fog handlers return early unless the event is active
 * and red fog is enabled, and they leave fog alone when the camera is inside a fluid or similar
 * medium. tintMoon applies the same kind of guard, checking the red moon setting instead.
 */
package nl.bravonor.sanguinemoon;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = SanguineMoonMod.MOD_ID, value = Dist.CLIENT)
public final class SanguineMoonClientEvents {
    private SanguineMoonClientEvents() {}

    @SubscribeEvent
    public static void colorFog(ViewportEvent.ComputeFogColor event) {
        if (!SanguineMoonClientState.isActive() || !SanguineMoonClientState.isRedFogEnabled()) {
            return;
        }

        // Fog seen from inside water, lava or powder snow keeps its vanilla colour.
        if (event.getCamera().getFluidInCamera() != FogType.NONE) {
            return;
        }

        // Each channel blends from the vanilla colour toward the configured one: with strength
        // 0.65, a vanilla red of 0.2 and a target of 0.45, the result is 0.2 + 0.65 × 0.25 =
        // 0.3625.
        float strength = SanguineMoonClientState.redFogStrength();
        event.setRed(Mth.lerp(strength, event.getRed(), SanguineMoonClientState.redFogRed()));
        event.setGreen(Mth.lerp(strength, event.getGreen(), SanguineMoonClientState.redFogGreen()));
        event.setBlue(Mth.lerp(strength, event.getBlue(), SanguineMoonClientState.redFogBlue()));
    }

    @SubscribeEvent
    public static void thickenFog(ViewportEvent.RenderFog event) {
        if (!SanguineMoonClientState.isActive() || !SanguineMoonClientState.isRedFogEnabled()) {
            return;
        }

        if (event.getType() != FogType.NONE) {
            return;
        }

        // Taking the minimum only ever pulls the fog closer; it is never pushed past the vanilla
        // distances.
        float far = Math.min(event.getFarPlaneDistance(), SanguineMoonClientState.redFogFarDistance());
        float near = Math.min(event.getNearPlaneDistance(), SanguineMoonClientState.redFogNearDistance());
        // Keeps the start of the fog before its end: far 10 with near 20 gives near 9, and far 0.5
        // gives near 0.
        if (near >= far) {
            near = Math.max(0.0F, far - 1.0F);
        }

        event.setNearPlaneDistance(near);
        event.setFarPlaneDistance(far);
        // Cancelling the event is what makes the renderer use the new plane distances.
        event.setCanceled(true);
    }

    /**
     * Called by LevelRendererMixin right before the moon is drawn. The colour turns red and the
     * current alpha, which fades the sky in rain, is kept; the stars drawn next set their own color.
     */
    public static void tintMoon() {
        if (!SanguineMoonClientState.isActive() || !SanguineMoonClientState.isRedMoonEnabled()) {
            return;
        }

        // Index 3 of the shader colour is alpha.
        RenderSystem.setShaderColor(1.0F, 0.15F, 0.15F, RenderSystem.getShaderColor()[3]);
    }
}
