// Stand-in for Minecraft's MobSpawnType (not served here).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL
}
