// Stand-in for Minecraft's Camera (not served here): where the client's view is, as far as fog goes.
package net.minecraft.client;

import net.minecraft.world.level.material.FogType;

public record Camera(FogType fluid) {
    public FogType getFluidInCamera() {
        return fluid;
    }
}
