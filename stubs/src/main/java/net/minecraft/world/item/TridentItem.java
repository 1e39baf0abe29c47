// Stand-in for Minecraft's TridentItem (not served here).
package net.minecraft.world.item;

public class TridentItem extends Item {
}
