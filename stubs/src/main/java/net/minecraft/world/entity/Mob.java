// Stand-in for Minecraft's Mob (not served here): spawn checks pass; equipment is kept, drops are not simulated.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.item.ItemStack;

/**
 * Empty here, like setDropChance, while Minecraft's Mob sets up spawn state in finalizeSpawn and
 * keeps drop chances per slot.
 */
public class Mob extends Entity {
    public final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public Mob(EntityType<?> type, ServerLevel level) {
        super(type, level);
    }

    public boolean checkSpawnRules(ServerLevel level, MobSpawnType spawnType) {
        return true;
    }

    public boolean checkSpawnObstruction(ServerLevel level) {
        return true;
    }

    public void finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, Object groupData) {
    }

    public boolean canUseSlot(EquipmentSlot slot) {
        return true;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
    }

    public float getMaxHealth() {
        return getType().maxHealth;
    }
}
