// Stand-in for Minecraft's WorldBorder (not served here): vanilla's default border around 0,0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private final double size = 5.9999968E7;

    public boolean isWithinBounds(BlockPos pos) {
        return Math.abs(pos.x() + 0.5) < size / 2 && Math.abs(pos.z() + 0.5) < size / 2;
    }
}
