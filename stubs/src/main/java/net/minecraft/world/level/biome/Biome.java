// Stand-in for Minecraft's Biome (not served here): plains, with vanilla's monsters and weights.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.WeightedRandomList;

public class Biome {
    /**
     * Only monsters are listed, while Minecraft's plains also spawn animals and bats.
     */
    public static final Biome PLAINS = new Biome(new MobSpawnSettings(new WeightedRandomList<>(List.of(
            spawn("spider", 100), spawn("zombie", 95), spawn("zombie_villager", 5), spawn("skeleton", 100),
            spawn("creeper", 100), spawn("slime", 100), spawn("enderman", 10), spawn("witch", 5)))));

    private final MobSpawnSettings mobSettings;

    public Biome(MobSpawnSettings mobSettings) {
        this.mobSettings = mobSettings;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }

    private static MobSpawnSettings.SpawnerData spawn(String type, int weight) {
        return new MobSpawnSettings.SpawnerData(
                BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.withDefaultNamespace(type)).orElseThrow(), weight);
    }
}
