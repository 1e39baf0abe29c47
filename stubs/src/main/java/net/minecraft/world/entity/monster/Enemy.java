// Stand-in for Minecraft's Enemy (not served here): the marker of hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
