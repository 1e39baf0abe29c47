// Stand-in for Minecraft's ResourceKey (not served here).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
