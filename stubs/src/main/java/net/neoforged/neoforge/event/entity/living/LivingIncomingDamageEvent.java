// Stand-in for NeoForge's LivingIncomingDamageEvent (not served here): damage about to be taken.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class LivingIncomingDamageEvent extends Event {
    private final Entity entity;
    private final DamageSource source;
    private float amount;

    /**
     * Unlike NeoForge's, this event can't be cancelled and holds any Entity rather than a
     * LivingEntity.
     */
    public LivingIncomingDamageEvent(Entity entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
