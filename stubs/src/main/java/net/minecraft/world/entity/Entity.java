// Stand-in for Minecraft's Entity (not served here): a position in a level and its fire.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final EntityType<?> type;
    private final ServerLevel level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private boolean removed;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, ServerLevel level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public ServerLevel level() {
        return level;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public AABB getBoundingBox() {
        // Every entity gets the same 0.6 by 1.8 box, while Minecraft sizes it by entity type.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
        level.getAllEntities().remove(this);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void igniteForSeconds(float seconds) {
        // Always replaces the remaining fire, even a longer one, while Minecraft only raises it.
        remainingFireTicks = Math.round(seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }
}
