/*
 * Checks the waves of monsters spawned on an event night through TestGame: the cap and spread,
 * equipment drawn from items and config pools, what happens to event monsters at dawn, how mob
 * pools drop unknown, excluded and boss-like types, and the conditions that stop waves. Each case
 * looks at the overworld 2000 ticks into the night of day 1.
 */
package nl.bravonor.sanguinemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SanguineMoonSpawnerTest {
    /**
     * Interval scheduling from day 1 every 1 day makes every night an event night.
     */
    private static final String[] EVERY_NIGHT = {"scheduleMode = \"INTERVAL\"", "firstEventDay = 1", "eventIntervalDays = 1"};

    @TempDir
    Path gameDir;

    @Test
    void wavesSpawnMarkedBiomeMonstersAroundThePlayerUpToTheCap() throws Exception {
        List<Mob> mobs = night(game("maximumNearbyHostiles = 20"));

        // With a cap of 20, exactly 20 monsters are present after 2000 ticks.
        assertEquals(20, mobs.size());
        for (Mob mob : mobs) {
            // Horizontal distance from x 0.5, z 0.5; height is not checked.
            double distance = Math.hypot(mob.getX() - 0.5, mob.getZ() - 0.5);
            assertTrue(distance >= 7.0 && distance <= 49.0, "distance " + distance);
            // Each spawned monster carries this persistent flag, which the dawn checks below look
            // at again.
            assertTrue(mob.getPersistentData().getBoolean("sanguinemoon.spawned"));
        }
        assertTrue(Set.of("spider", "zombie", "zombie_villager", "skeleton", "creeper", "slime", "enderman", "witch")
                .containsAll(types(mobs)), types(mobs).toString());
    }

    @Test
    void spawnedMonstersAreArmedFromTheDiscoveredItems() throws Exception {
        List<Mob> mobs = night(game("equipmentChancePercent = 100", "armorPieceChancePercent = 100",
                "mainHandItemChancePercent = 100", "excludedEquipmentItems = [\"minecraft:iron_sword\"]"));

        for (Mob mob : mobs) {
            // Four armour slots and the main hand, so no body armour slot is filled.
            assertEquals(Set.of(EquipmentSlot.MAINHAND, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST,
                    EquipmentSlot.HEAD), mob.equipment.keySet());
            assertEquals("minecraft:iron_helmet", mob.equipment.get(EquipmentSlot.HEAD).toString());
            // The excluded iron sword never turns up among the main hand items.
            assertTrue(Set.of("minecraft:iron_pickaxe", "minecraft:bow", "minecraft:trident", "minecraft:shears")
                    .contains(mob.equipment.get(EquipmentSlot.MAINHAND).toString()));
        }
        assertTrue(night(game("equipmentChancePercent = 0")).stream().allMatch(mob -> mob.equipment.isEmpty()));
    }

    @Test
    void configuredItemsThatAreNotArmorGoToTheMainHandAndBodyArmorIsLeftOut() throws Exception {
        // The apple is not armour and goes to the main hand; wolf armour is body armour and is
        // left out.
        List<Mob> mobs = night(game("equipmentChancePercent = 100", "armorPieceChancePercent = 100",
                "mainHandItemChancePercent = 100", "equipmentItemPool = [\"minecraft:apple\", \"minecraft:wolf_armor\"]"));

        assertFalse(mobs.isEmpty());
        assertTrue(mobs.stream().allMatch(mob -> mob.equipment.toString().equals("{MAINHAND=minecraft:apple}")));
    }

    @Test
    void atDawnEventMonstersDespawnBurnOrStayUnmarked() throws Exception {
        // By default event monsters are gone at dawn: time 15000 + 12000 = 27000 is past the night
        // of day 1.
        TestGame despawn = game();
        night(despawn);
        despawn.run("tick 12000");
        assertEquals(List.of(), mobs(despawn));

        TestGame burn = game("mobsAfterEvent = \"BURN\"", "burnDurationSeconds = 12");
        int spawned = night(burn).size();
        burn.run("tick 12000");
        assertEquals(spawned, mobs(burn).size());
        // 12 seconds of burning at 20 ticks a second is 240 fire ticks, and the flag is cleared.
        assertTrue(mobs(burn).stream().allMatch(mob -> mob.getRemainingFireTicks() == 240
                && !mob.getPersistentData().getBoolean("sanguinemoon.spawned")));

        TestGame stay = game("mobsAfterEvent = \"STAY\"");
        night(stay);
        stay.run("tick 12000");
        assertTrue(mobs(stay).stream().allMatch(mob -> mob.getRemainingFireTicks() == 0
                && !mob.getPersistentData().getBoolean("sanguinemoon.spawned")));
    }

    @Test
    void poolsLeaveOutUnknownExcludedAndBossLikeTypes() throws Exception {
        // The unknown id and the wither both drop out, leaving only the zombie.
        assertEquals(Set.of("zombie"), types(night(game("mobPoolMode = \"CUSTOM\"",
                "randomMobPool = [\"minecraft:zombie\", \"minecraft:no_such_mob\", \"minecraft:wither\"]"))));

        Set<String> all = types(night(game("mobPoolMode = \"ALL_REGISTERED\"", "excludedMobs = [\"minecraft:zombie\"]")));
        // With every registered type in the pool the elder guardian is kept, while the zombie,
        // excluded by the list, and the other five listed types never appear.
        assertTrue(all.contains("elder_guardian"), all.toString());
        assertTrue(Stream.of("zombie", "wither", "ender_dragon", "warden", "cow", "wolf").noneMatch(all::contains), all.toString());

        // With bossHealthThreshold 50 the elder guardian, kept above, counts as boss-like too, so
        // the pool is empty and no wave spawns.
        assertEquals(List.of(), night(game("mobPoolMode = \"CUSTOM\"", "randomMobPool = [\"minecraft:elder_guardian\"]",
                "excludedMobs = []", "bossHealthThreshold = 50")));
    }

    @Test
    void noWavesUnderARoofWithSurfaceOnlyWithoutMobSpawningOrOnPeaceful() throws Exception {
        TestGame roofed = game();
        // With surfaceOnly at its default a level with a ceiling gets no waves; turning it off
        // brings them back.
        roofed.overworld.hasCeiling = true;
        assertEquals(List.of(), night(roofed));
        TestGame anywhere = game("surfaceOnly = false");
        anywhere.overworld.hasCeiling = true;
        assertFalse(night(anywhere).isEmpty());

        TestGame ruled = game();
        // Likewise the doMobSpawning rule stops waves unless respectMobSpawningRule is off.
        ruled.overworld.getGameRules().set(GameRules.RULE_DOMOBSPAWNING, false);
        assertEquals(List.of(), night(ruled));
        TestGame unruled = game("respectMobSpawningRule = false");
        unruled.overworld.getGameRules().set(GameRules.RULE_DOMOBSPAWNING, false);
        assertFalse(night(unruled).isEmpty());

        TestGame peaceful = game();
        peaceful.overworld.difficulty = Difficulty.PEACEFUL;
        assertEquals(List.of(), night(peaceful));
    }

    private TestGame game(String... configLines) throws Exception {
        return new TestGame(gameDir, Stream.concat(Stream.of(EVERY_NIGHT), Stream.of(configLines)).toArray(String[]::new));
    }

    /** The first 2000 ticks of the event night, and the mobs then in the overworld. */
    private static List<Mob> night(TestGame game) {
        // setnight 1 puts the time at 13000, so the 2000 ticks end at 15000, still within the
        // night.
        game.run("sanguinemoon setnight 1", "tick 2000");
        return mobs(game);
    }

    private static List<Mob> mobs(TestGame game) {
        return game.overworld.getAllEntities().stream().filter(Mob.class::isInstance).map(Mob.class::cast).toList();
    }

    private static Set<String> types(List<Mob> mobs) {
        return mobs.stream().map(mob -> BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).path()).collect(Collectors.toSet());
    }
}
