// Stand-in for Minecraft's Holder (not served here).
package net.minecraft.core;

public record Holder<T>(T value) {
}
