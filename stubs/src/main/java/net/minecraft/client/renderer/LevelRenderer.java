// Stand-in for Minecraft's LevelRenderer (not served here): the renderer is not rebuilt; only the mixin's target.
package net.minecraft.client.renderer;

public class LevelRenderer {
}
