// Stand-in for Minecraft's DataComponents (not served here): the component the mod asks about.
package net.minecraft.core.component;

public enum DataComponents {
    TOOL
}
