// Stand-in for Minecraft's ServerLevel (not served here): a flat plains world, its time, entities and rules.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    /** The first free block above the flat ground. */
    public static final int SURFACE_Y = 64;
    /** Chunks kept loaded around each player, in every direction. */
    private static final int VIEW_DISTANCE = 10;

    private final MinecraftServer server;
    private final long seed;
    private final RandomSource random;
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    public Difficulty difficulty = Difficulty.NORMAL;
    /** A roof over the whole level, as the Nether has, hides the sky. */
    public boolean hasCeiling;
    private long dayTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension);
        this.server = server;
        this.seed = seed;
        this.random = new RandomSource(seed);
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public long getSeed() {
        return seed;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area,
                                                         Predicate<? super T> filter) {
        // Only an entity's position point is tested against the box, while Minecraft picks
        // entities whose bounding boxes meet it.
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> area.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(entity)).toList();
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean hasChunkAt(BlockPos pos) {
        // A chunk counts as loaded here when it lies within ten chunks of a player on both x and
        // z, while Minecraft asks its chunk source.
        return players().stream().anyMatch(player -> Math.abs((pos.x() >> 4) - ((int) Math.floor(player.getX()) >> 4)) <= VIEW_DISTANCE
                && Math.abs((pos.z() >> 4) - ((int) Math.floor(player.getZ()) >> 4)) <= VIEW_DISTANCE);
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        // Every column gives 64 whatever the heightmap type, while Minecraft reads the chunk's
        // heightmap.
        return SURFACE_Y;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public boolean canSeeSky(BlockPos pos) {
        return !hasCeiling && pos.y() >= SURFACE_Y;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder<>(Biome.PLAINS);
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }
}
