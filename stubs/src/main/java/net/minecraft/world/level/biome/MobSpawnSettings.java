// Stand-in for Minecraft's MobSpawnSettings (not served here): a biome's monster list.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final WeightedRandomList<SpawnerData> monsters;

    public MobSpawnSettings(WeightedRandomList<SpawnerData> monsters) {
        this.monsters = monsters;
    }

    public WeightedRandomList<SpawnerData> getMobs(MobCategory category) {
        // Any category but MONSTER gives an empty list here, while Minecraft keeps a list for each
        // category.
        return category == MobCategory.MONSTER ? monsters : new WeightedRandomList<>(List.of());
    }

    public static class SpawnerData implements WeightedRandomList.Weighted {
        public final EntityType<?> type;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight) {
            this.type = type;
            this.weight = weight;
        }

        @Override
        public int weight() {
            return weight;
        }
    }
}
