/*
 * Adds extra hostile mobs around players on affected levels during the event, and deals with them
 * once it ends. spawnWave picks each level that SanguineMoonState.affects accepts and that is not
 * peaceful, and can also obey the doMobSpawning rule. For each living player who is not a
 * spectator, it makes a capped number of attempts to spawn a mob at a random spot on a ring around
 * that player. Each mob that passes every check is tagged in its persistent data. finishEvent
 * later uses that tag to find the mobs and then discards them, sets them on fire or releases them.
 * Outside the biome mode, the pool of entity types is cached in static fields keyed by the mode
 * and the configured lists.
 */
package nl.bravonor.sanguinemoon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;

final class SanguineMoonSpawner {
    /**
     * finishEvent finds event mobs only by this flag, so a mob whose flag has been removed is
     * treated as an ordinary mob.
     */
    private static final String SPAWNED_MARKER = "sanguinemoon.spawned";
    /**
     * These two cache fields are written together, and only inside the synchronized
     * getConfiguredEntityPool.
     */
    private static String cachedPoolKey = "";
    private static List<EntityType<?>> cachedEntityPool = List.of();

    private SanguineMoonSpawner() {
    }

    static void spawnWave(MinecraftServer server) {
        for (ServerLevel level : server.getAllLevels()) {
            if (!SanguineMoonState.affects(level) || level.getDifficulty() == Difficulty.PEACEFUL) {
                continue;
            }

            // The doMobSpawning rule is checked only when the config asks for it.
            if (SanguineMoonConfig.RESPECT_MOB_SPAWNING_RULE.getAsBoolean()
                    && !level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) {
                continue;
            }

            for (ServerPlayer player : level.players()) {
                if (player.isAlive() && !player.isSpectator()) {
                    spawnAroundPlayer(level, player);
                }
            }
        }
    }

    static void finishEvent(MinecraftServer server) {
        String afterEvent = SanguineMoonConfig.MOBS_AFTER_EVENT.get().toUpperCase(Locale.ROOT);
        int burnSeconds = SanguineMoonConfig.BURN_DURATION_SECONDS.getAsInt();

        for (ServerLevel level : server.getAllLevels()) {
            // Matching mobs are collected first, so discard() is not called while the level's
            // entity collection is still being iterated.
            List<Mob> eventMobs = new ArrayList<>();
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof Mob mob && mob.getPersistentData().getBoolean(SPAWNED_MARKER)) {
                    eventMobs.add(mob);
                }
            }

            for (Mob mob : eventMobs) {
                // The mode is upper-cased, so it is not case-sensitive; any value other than
                // DESPAWN or BURN just removes the flag and keeps the mob.
                if (afterEvent.equals("DESPAWN")) {
                    mob.discard();
                } else if (afterEvent.equals("BURN")) {
                    mob.igniteForSeconds(burnSeconds);
                    // The flag is removed here as well, so a burning mob is not picked up again by
                    // a later finishEvent.
                    mob.getPersistentData().remove(SPAWNED_MARKER);
                } else {
                    mob.getPersistentData().remove(SPAWNED_MARKER);
                }
            }
        }
    }

    private static void spawnAroundPlayer(ServerLevel level, ServerPlayer player) {
        int minimumDistance = SanguineMoonConfig.MINIMUM_SPAWN_DISTANCE.getAsInt();
        // If the configured maximum is below the minimum, the ring shrinks to the minimum
        // distance.
        int maximumDistance = Math.max(minimumDistance, SanguineMoonConfig.MAXIMUM_SPAWN_DISTANCE.getAsInt());
        int nearbyLimit = SanguineMoonConfig.MAXIMUM_NEARBY_HOSTILES.getAsInt();

        // A limit of zero or less turns off spawning for every player.
        if (nearbyLimit <= 0) {
            return;
        }

        // The box grows by maximumDistance on every axis, including height, and counts living mobs
        // that are Enemy or in the MONSTER category.
        int nearbyHostiles = level.getEntitiesOfClass(
                Mob.class,
                player.getBoundingBox().inflate(maximumDistance),
                mob -> mob.isAlive() && (mob instanceof Enemy || mob.getType().getCategory() == MobCategory.MONSTER)
        ).size();

        // Example: per-player attempts 8, limit 20 and 17 nearby give 3 attempts; if nearby is at
        // or above the limit, the result is zero or less and no attempt runs. This counts tries,
        // not successes, so failed tries are not repeated.
        int attempts = Math.min(SanguineMoonConfig.SPAWN_ATTEMPTS_PER_PLAYER.getAsInt(), nearbyLimit - nearbyHostiles);
        for (int i = 0; i < attempts; i++) {
            trySpawn(level, player, minimumDistance, maximumDistance);
        }
    }

    private static boolean trySpawn(ServerLevel level, ServerPlayer player, int minimumDistance, int maximumDistance) {
        RandomSource random = level.getRandom();
        double angle = random.nextDouble() * Math.PI * 2.0D;
        // The distance falls in [min, min + max(1, max - min)); for example, min 24 and max 48
        // give 24 up to 48, and min = max = 24 gives 24 up to 25.
        double distance = minimumDistance + random.nextDouble() * Math.max(1, maximumDistance - minimumDistance);
        int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
        int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
        BlockPos horizontalPosition = new BlockPos(x, player.getBlockY(), z);

        // The player's Y is used only for this loaded-chunk test; the real Y comes from the
        // heightmap below.
        if (!level.hasChunkAt(horizontalPosition)) {
            return false;
        }

        // This heightmap skips leaves, so the spot sits on the top solid ground or fluid under any
        // tree canopy.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        BlockPos spawnPosition = new BlockPos(x, y, z);
        if (!level.getWorldBorder().isWithinBounds(spawnPosition)) {
            return false;
        }

        if (SanguineMoonConfig.SURFACE_ONLY.getAsBoolean() && !level.canSeeSky(spawnPosition)) {
            return false;
        }

        // Each rejection returns false, but spawnAroundPlayer ignores the result.
        EntityType<?> entityType = selectEntityType(level, spawnPosition, random);
        if (entityType == null || isExplicitlyExcluded(entityType)) {
            return false;
        }

        // The first call checks the placement type for the block position; the second runs the
        // spawn predicate registered for the type, as a natural spawn.
        if (!SpawnPlacements.isSpawnPositionOk(entityType, level, spawnPosition)
                || !SpawnPlacements.checkSpawnRules(entityType, level, MobSpawnType.NATURAL, spawnPosition, random)) {
            return false;
        }

        Entity entity = entityType.create(level);
        // create can return an entity that is not a Mob, and boss-like mobs are only known once an
        // instance exists, so both cases are discarded.
        if (!(entity instanceof Mob mob) || isBossLike(mob)) {
            if (entity != null) {
                entity.discard();
            }
            return false;
        }

        // The mob is centered on the block with a random yaw; the instance checks below read this
        // position.
        mob.moveTo(x + 0.5D, y, z + 0.5D, random.nextFloat() * 360.0F, 0.0F);
        if (!mob.checkSpawnRules(level, MobSpawnType.NATURAL) || !mob.checkSpawnObstruction(level)) {
            mob.discard();
            return false;
        }

        // The mob is finalized as a natural spawn with no group data, then tagged and equipped
        // before being added to the level.
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPosition), MobSpawnType.NATURAL, null);
        mob.getPersistentData().putBoolean(SPAWNED_MARKER, true);
        SanguineMoonEquipment.equip(mob, random);
        return level.addFreshEntity(mob);
    }

    private static EntityType<?> selectEntityType(ServerLevel level, BlockPos position, RandomSource random) {
        String mode = SanguineMoonConfig.MOB_POOL_MODE.get().toUpperCase(Locale.ROOT);

        // BIOME draws from the biome's weighted monster list, with up to 8 draws to get past
        // excluded types; it returns null if the list is empty or all 8 draws are excluded.
        if (mode.equals("BIOME")) {
            var spawns = level.getBiome(position).value().getMobSettings().getMobs(MobCategory.MONSTER);
            for (int attempt = 0; attempt < 8; attempt++) {
                MobSpawnSettings.SpawnerData spawnData = spawns.getRandom(random).orElse(null);
                if (spawnData == null) {
                    return null;
                }
                if (!isExplicitlyExcluded(spawnData.type)) {
                    return spawnData.type;
                }
            }
            return null;
        }

        List<EntityType<?>> pool = getConfiguredEntityPool(mode);
        // Any other mode picks uniformly from the cached pool, so listing a type twice in CUSTOM
        // doubles its chance.
        return pool.isEmpty() ? null : pool.get(random.nextInt(pool.size()));
    }

    private static synchronized List<EntityType<?>> getConfiguredEntityPool(String mode) {
        // The key holds the mode and both config lists, so a change to any of them rebuilds the
        // pool on the next call.
        String key = mode
                + "|" + String.join(",", SanguineMoonConfig.RANDOM_MOB_POOL.get())
                + "|" + String.join(",", SanguineMoonConfig.EXCLUDED_MOBS.get());

        if (key.equals(cachedPoolKey)) {
            return cachedEntityPool;
        }

        List<EntityType<?>> result = new ArrayList<>();
        if (mode.equals("CUSTOM")) {
            // Entries that cannot be parsed or are not registered are dropped without notice; the
            // config order is kept.
            for (String configuredId : SanguineMoonConfig.RANDOM_MOB_POOL.get()) {
                ResourceLocation id = ResourceLocation.tryParse(configuredId);
                if (id != null) {
                    BuiltInRegistries.ENTITY_TYPE.getOptional(id)
                            .filter(type -> !isExplicitlyExcluded(type))
                            .ifPresent(result::add);
                }
            }
        } else {
            // Any mode other than CUSTOM reaching here uses every registered entity type in the
            // MONSTER category.
            BuiltInRegistries.ENTITY_TYPE.stream()
                    .filter(type -> type.getCategory() == MobCategory.MONSTER)
                    .filter(type -> !isExplicitlyExcluded(type))
                    .forEach(result::add);
        }

        cachedPoolKey = key;
        cachedEntityPool = List.copyOf(result);
        return cachedEntityPool;
    }

    private static boolean isExplicitlyExcluded(EntityType<?> entityType) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
        for (String configuredId : SanguineMoonConfig.EXCLUDED_MOBS.get()) {
            // A config entry that cannot be parsed gives null and never equals a registry key.
            if (id.equals(ResourceLocation.tryParse(configuredId))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBossLike(Mob mob) {
        // With this option off, nothing is filtered as boss-like here; explicit exclusions are
        // still checked earlier in trySpawn.
        if (!SanguineMoonConfig.EXCLUDE_BOSS_LIKE_MOBS.getAsBoolean()) {
            return false;
        }

        // Heuristics: a ".boss." package segment, "boss" in the simple class name, or max health
        // at or above the threshold, so with a threshold of 100 a mob with exactly 100 max health
        // is rejected.
        String className = mob.getClass().getName().toLowerCase(Locale.ROOT);
        return isExplicitlyExcluded(mob.getType())
                || className.contains(".boss.")
                || mob.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains("boss")
                || mob.getMaxHealth() >= SanguineMoonConfig.BOSS_HEALTH_THRESHOLD.get().floatValue();
    }
}
