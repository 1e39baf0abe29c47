// Stand-in for Minecraft's SpawnPlacements (not served here): the flat world's surface suits every type.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public final class SpawnPlacements {
    private SpawnPlacements() {}

    public static boolean isSpawnPositionOk(EntityType<?> type, ServerLevel level, BlockPos pos) {
        return true;
    }

    public static boolean checkSpawnRules(EntityType<?> type, ServerLevel level, MobSpawnType spawnType, BlockPos pos,
                                          RandomSource random) {
        return true;
    }
}
