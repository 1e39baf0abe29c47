// Stand-in for Minecraft's BlockPos (not served here).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
