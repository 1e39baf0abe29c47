// Stand-in for Minecraft's Mth (not served here).
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
