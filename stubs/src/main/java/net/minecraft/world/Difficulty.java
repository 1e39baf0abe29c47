// Stand-in for Minecraft's Difficulty (not served here).
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
