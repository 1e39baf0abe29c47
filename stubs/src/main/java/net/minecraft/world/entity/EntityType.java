// Stand-in for Minecraft's EntityType (not served here): a type's category and maximum health.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class EntityType<T extends Entity> {
    private final MobCategory category;
    final float maxHealth;

    public EntityType(MobCategory category, float maxHealth) {
        this.category = category;
        this.maxHealth = maxHealth;
    }

    public MobCategory getCategory() {
        return category;
    }

    /** Every registered type is a mob. */
    @SuppressWarnings("unchecked")
    public T create(ServerLevel level) {
        return (T) new Mob(this, level);
    }
}
