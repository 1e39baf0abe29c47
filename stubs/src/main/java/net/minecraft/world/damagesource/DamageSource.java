// Stand-in for Minecraft's DamageSource (not served here): who deals the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity attacker) {
    public Entity getEntity() {
        return attacker;
    }
}
