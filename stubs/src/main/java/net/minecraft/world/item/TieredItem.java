// Stand-in for Minecraft's TieredItem (not served here).
package net.minecraft.world.item;

public class TieredItem extends Item {
}
