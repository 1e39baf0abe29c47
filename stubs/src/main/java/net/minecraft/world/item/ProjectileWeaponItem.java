// Stand-in for Minecraft's ProjectileWeaponItem (not served here).
package net.minecraft.world.item;

public class ProjectileWeaponItem extends Item {
}
