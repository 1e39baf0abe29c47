package nl.bravonor.sanguinemoon.mixin;

import net.minecraft.client.renderer.LevelRenderer;

import nl.bravonor.sanguinemoon.SanguineMoonClientEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tints the moon in the sky pass. renderSky binds the sun's texture first and the moon's second,
 * so the hook runs right after the second setShaderTexture call, before the moon is drawn.
 */
@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {
    @Inject(
            method = "renderSky",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/resources/ResourceLocation;)V",
                    ordinal = 1,
                    shift = At.Shift.AFTER
            )
    )
    private void sanguinemoon$tintMoon(CallbackInfo callbackInfo) {
        SanguineMoonClientEvents.tintMoon();
    }
}
