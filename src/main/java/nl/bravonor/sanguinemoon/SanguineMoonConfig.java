/*
 * Defines the mod's NeoForge config spec. Each public field adds one key to a shared builder, with
 * its default and either a numeric range or a validator, and SPEC is built from that builder once
 * every key exists. The keys cover event scheduling, sleep blocking, announcements and sound,
 * extra hostile spawning, mob equipment, and the client fog and moon visuals. String modes are
 * checked against fixed names with case ignored, and ID lists are checked entry by entry with
 * ResourceLocation.tryParse.
 */
package nl.bravonor.sanguinemoon;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class SanguineMoonConfig {
    /**
     * Shared by every definition below; keys are added in declaration order.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * defineInRange limits this to 0 to 100; the default of 5 means about one night in twenty on
     * average.
     */
    public static final ModConfigSpec.DoubleValue NIGHTLY_CHANCE_PERCENT = BUILDER
            .comment(
                    "Percentage chance that each night becomes a Sanguine Moon.",
                    "Used when scheduleMode is RANDOM.",
                    "0 disables random events; 100 makes every night a Sanguine Moon."
            )
            .defineInRange("nightlyChancePercent", 5.0D, 0.0D, 100.0D);

    /**
     * Checked by isScheduleMode, so any casing of RANDOM or INTERVAL passes validation.
     */
    public static final ModConfigSpec.ConfigValue<String> SCHEDULE_MODE = BUILDER
            .comment(
                    "How Sanguine Moon nights are selected.",
                    "RANDOM uses nightlyChancePercent.",
                    "INTERVAL uses firstEventDay and eventIntervalDays."
            )
            .define("scheduleMode", "RANDOM", SanguineMoonConfig::isScheduleMode);

    /**
     * The 1 to 1,000,000 range matches the day argument of the setday and setnight commands.
     */
    public static final ModConfigSpec.IntValue FIRST_EVENT_DAY = BUILDER
            .comment(
                    "First in-game day that can contain a scheduled Sanguine Moon.",
                    "Minecraft's first playable day is day 1."
            )
            .defineInRange("firstEventDay", 7, 1, 1_000_000);

    /**
     * The lower bound of 1 keeps the gap between scheduled days positive.
     */
    public static final ModConfigSpec.IntValue EVENT_INTERVAL_DAYS = BUILDER
            .comment(
                    "Days between Sanguine Moons when scheduleMode is INTERVAL.",
                    "Use 1 for every day or 7 for days 7, 14, 21, 28, and so on",
                    "when firstEventDay is also 7."
            )
            .defineInRange("eventIntervalDays", 7, 1, 1_000_000);

    /**
     * Each entry must pass isResourceLocation, but an empty list also passes validation.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> AFFECTED_DIMENSIONS = BUILDER
            .comment(
                    "Dimensions affected while the Overworld has a Sanguine Moon.",
                    "Format: namespace:dimension_name"
            )
            .defineListAllowEmpty("affectedDimensions", List.of("minecraft:overworld"), SanguineMoonConfig::isResourceLocation);

    public static final ModConfigSpec.BooleanValue PREVENT_SLEEPING = BUILDER
            .comment(
                    "Prevent the Sanguine Moon from being skipped.",
                    "This blocks beds and also detects large time jumps from sleeping bags",
                    "or other modded skipping methods. Set false to allow event skipping."
            )
            .define("preventSleeping", true);

    /**
     * Free text with no validator, so any string is accepted.
     */
    public static final ModConfigSpec.ConfigValue<String> SLEEP_BLOCKED_MESSAGE = BUILDER
            .comment("Message shown when a player tries to sleep during the event.")
            .define("sleepBlockedMessage", "You don't feel tired");

    public static final ModConfigSpec.BooleanValue ANNOUNCE_EVENT = BUILDER
            .comment("Announce the beginning and end of every Sanguine Moon.")
            .define("announceEvent", true);

    public static final ModConfigSpec.ConfigValue<String> START_MESSAGE = BUILDER
            .comment("Message broadcast when a Sanguine Moon begins.")
            .define("startMessage", "The Sanguine Moon rises...");

    public static final ModConfigSpec.ConfigValue<String> END_MESSAGE = BUILDER
            .comment("Message broadcast when a Sanguine Moon ends.")
            .define("endMessage", "The Sanguine Moon fades with the dawn.");

    public static final ModConfigSpec.BooleanValue SHOW_ACTION_BAR = BUILDER
            .comment("Periodically show a red Sanguine Moon warning above the hotbar.")
            .define("showActionBar", true);

    /**
     * Allowed range is 0 to 1,000. The default of 1.0 leaves damage unchanged, while 1.5 would
     * turn 4 damage into 6.
     */
    public static final ModConfigSpec.DoubleValue HOSTILE_MOB_DAMAGE_MULTIPLIER = BUILDER
            .comment(
                    "Damage multiplier for damage dealt by hostile mobs to players",
                    "during an active Sanguine Moon.",
                    "Examples: 0 disables mob damage, 0.5 halves it, and 2 doubles it."
            )
            .defineInRange("hostileMobDamageMultiplier", 1.0D, 0.0D, 1_000.0D);

    public static final ModConfigSpec.BooleanValue ENABLE_EXTRA_SPAWNING = BUILDER
            .comment("Create additional natural hostile spawns during a Sanguine Moon.")
            .define("enableExtraSpawning", true);

    public static final ModConfigSpec.BooleanValue RESPECT_MOB_SPAWNING_RULE = BUILDER
            .comment("Respect the vanilla doMobSpawning gamerule.")
            .define("respectMobSpawningRule", true);

    public static final ModConfigSpec.BooleanValue SURFACE_ONLY = BUILDER
            .comment("Require additional monsters to spawn on the surface with direct sky access.")
            .define("surfaceOnly", true);

    public static final ModConfigSpec.ConfigValue<String> MOB_POOL_MODE = BUILDER
            .comment(
                    "Which hostile mobs may be selected for additional spawns.",
                    "BIOME uses the biome's natural monster list.",
                    "ALL_REGISTERED uses compatible monster types from every installed mod.",
                    "CUSTOM uses only the IDs in randomMobPool."
            )
            .define("mobPoolMode", "BIOME", SanguineMoonConfig::isMobPoolMode);

    /**
     * Entries are checked the same way as the other ID lists. The list is empty by default, so
     * CUSTOM mode starts with no IDs to choose from.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> RANDOM_MOB_POOL = BUILDER
            .comment(
                    "Entity IDs used when mobPoolMode is CUSTOM.",
                    "Example: [\"minecraft:zombie\", \"examplemod:monster\"]"
            )
            .defineListAllowEmpty("randomMobPool", List.of(), SanguineMoonConfig::isResourceLocation);

    /**
     * Four vanilla mob IDs are excluded by default; any added entries are checked like the other
     * ID lists.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_MOBS = BUILDER
            .comment("Entity IDs that Sanguine Moon is never allowed to spawn.")
            .defineListAllowEmpty("excludedMobs", List.of(
                    "minecraft:ender_dragon",
                    "minecraft:wither",
                    "minecraft:warden",
                    "minecraft:elder_guardian"
            ), SanguineMoonConfig::isResourceLocation);

    public static final ModConfigSpec.BooleanValue EXCLUDE_BOSS_LIKE_MOBS = BUILDER
            .comment(
                    "Reject boss-like mobs from additional random spawns.",
                    "This uses the exclusion list, class-name detection, and health threshold."
            )
            .define("excludeBossLikeMobs", true);

    /**
     * Because the test is "at least", a mob with exactly 100 maximum health counts as boss-like at
     * the default value.
     */
    public static final ModConfigSpec.DoubleValue BOSS_HEALTH_THRESHOLD = BUILDER
            .comment(
                    "Mobs with at least this much maximum health are treated as boss-like.",
                    "Only used when excludeBossLikeMobs is true."
            )
            .defineInRange("bossHealthThreshold", 100.0D, 1.0D, 1_000_000.0D);

    /**
     * Range is 1 to 1,200 ticks, so waves come at most once per tick and at least once every 60
     * seconds. The default of 40 gives one wave every 2 seconds.
     */
    public static final ModConfigSpec.IntValue SPAWN_INTERVAL_TICKS = BUILDER
            .comment("Ticks between additional spawn waves. 20 ticks equals one second.")
            .defineInRange("spawnIntervalTicks", 40, 1, 1_200);

    /**
     * At the defaults of 4 attempts every 40 ticks, each player gets about 2 attempts per second.
     */
    public static final ModConfigSpec.IntValue SPAWN_ATTEMPTS_PER_PLAYER = BUILDER
            .comment("Additional monster spawn attempts per player during each wave.")
            .defineInRange("spawnAttemptsPerPlayer", 4, 0, 64);

    /**
     * The default of 8 is a third of the 24-block vanilla distance.
     */
    public static final ModConfigSpec.IntValue MINIMUM_SPAWN_DISTANCE = BUILDER
            .comment(
                    "Minimum distance in blocks from the target player.",
                    "Vanilla hostile spawning normally uses 24 blocks; the default allows closer spawns."
            )
            .defineInRange("minimumSpawnDistance", 8, 4, 128);

    public static final ModConfigSpec.IntValue MAXIMUM_SPAWN_DISTANCE = BUILDER
            .comment("Maximum distance in blocks from the target player.")
            .defineInRange("maximumSpawnDistance", 48, 4, 256);

    public static final ModConfigSpec.IntValue MAXIMUM_NEARBY_HOSTILES = BUILDER
            .comment("Maximum hostile mobs allowed within the configured spawn radius of each player.")
            .defineInRange("maximumNearbyHostiles", 70, 0, 512);

    /**
     * Checked by isAfterEventMode, which ignores case.
     */
    public static final ModConfigSpec.ConfigValue<String> MOBS_AFTER_EVENT = BUILDER
            .comment(
                    "What happens at dawn to mobs spawned by Sanguine Moon.",
                    "Allowed values: STAY, DESPAWN, BURN"
            )
            .define("mobsAfterEvent", "DESPAWN", SanguineMoonConfig::isAfterEventMode);

    /**
     * The upper bound of 3,600 seconds is one hour; the default of 30 seconds equals 600 ticks.
     */
    public static final ModConfigSpec.IntValue BURN_DURATION_SECONDS = BUILDER
            .comment(
                    "How long Sanguine Moon mobs burn at dawn when mobsAfterEvent is BURN.",
                    "Fire-immune mobs cannot take fire damage."
            )
            .defineInRange("burnDurationSeconds", 30, 1, 3_600);

    public static final ModConfigSpec.BooleanValue EQUIP_SPAWNED_MOBS = BUILDER
            .comment("Allow Sanguine Moon mobs to receive random armor, tools, and weapons.")
            .define("equipSpawnedMobs", true);

    /**
     * The equipment chances multiply: with the defaults of 35 and 25, a given armor slot is filled
     * on about 0.35 × 0.25 = 8.75% of mobs.
     */
    public static final ModConfigSpec.DoubleValue EQUIPMENT_CHANCE_PERCENT = BUILDER
            .comment("Chance that a Sanguine Moon mob receives any random equipment.")
            .defineInRange("equipmentChancePercent", 35.0D, 0.0D, 100.0D);

    public static final ModConfigSpec.DoubleValue ARMOR_PIECE_CHANCE_PERCENT = BUILDER
            .comment("Chance for each armor slot after a mob passes equipmentChancePercent.")
            .defineInRange("armorPieceChancePercent", 25.0D, 0.0D, 100.0D);

    /**
     * With the default of 40, a main-hand item appears on about 0.35 × 0.40 = 14% of mobs.
     */
    public static final ModConfigSpec.DoubleValue MAIN_HAND_ITEM_CHANCE_PERCENT = BUILDER
            .comment("Chance for a weapon or tool after a mob passes equipmentChancePercent.")
            .defineInRange("mainHandItemChancePercent", 40.0D, 0.0D, 100.0D);

    public static final ModConfigSpec.DoubleValue EQUIPMENT_DROP_CHANCE_PERCENT = BUILDER
            .comment(
                    "Drop chance for equipment added by Sanguine Moon.",
                    "Use 0 to prevent equipment farming."
            )
            .defineInRange("equipmentDropChancePercent", 0.0D, 0.0D, 100.0D);

    /**
     * IDs are checked only for their form, not for whether such an item exists.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EQUIPMENT_ITEM_POOL = BUILDER
            .comment(
                    "Optional item IDs used for random equipment.",
                    "Leave empty to discover armor, tools, and weapons from installed mods.",
                    "Configured non-armor items are treated as main-hand items."
            )
            .defineListAllowEmpty("equipmentItemPool", List.of(), SanguineMoonConfig::isResourceLocation);

    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_EQUIPMENT_ITEMS = BUILDER
            .comment("Item IDs that must never be given to Sanguine Moon mobs.")
            .defineListAllowEmpty("excludedEquipmentItems", List.of(), SanguineMoonConfig::isResourceLocation);

    /**
     * Validated by isOptionalResourceLocation, which also accepts a blank string so the sound can
     * be turned off.
     */
    public static final ModConfigSpec.ConfigValue<String> START_SOUND = BUILDER
            .comment(
                    "Sound played to every player when the Sanguine Moon rises.",
                    "Use an empty string to disable it."
            )
            .define("startSound", "minecraft:entity.wither.spawn", SanguineMoonConfig::isOptionalResourceLocation);

    public static final ModConfigSpec.DoubleValue START_SOUND_VOLUME = BUILDER
            .comment("Volume of the Sanguine Moon start sound.")
            .defineInRange("startSoundVolume", 0.8D, 0.0D, 100.0D);

    /**
     * Range is 0.01 to 4; the default of 0.75 plays the sound below normal pitch.
     */
    public static final ModConfigSpec.DoubleValue START_SOUND_PITCH = BUILDER
            .comment("Pitch of the Sanguine Moon start sound.")
            .defineInRange("startSoundPitch", 0.75D, 0.01D, 4.0D);

    /**
     * The visual defaults from here through redFogFarDistance match the inactive state held on the
     * client.
     */
    public static final ModConfigSpec.BooleanValue RED_MOON_ENABLED = BUILDER
            .comment("Render the moon red during an active Sanguine Moon.")
            .define("redMoonEnabled", true);

    public static final ModConfigSpec.BooleanValue RED_FOG_ENABLED = BUILDER
            .comment("Render red fog during an active Sanguine Moon.")
            .define("redFogEnabled", true);

    /**
     * Acts as a blend weight for fog colour: 0 keeps the normal colour, and 1 uses the configured
     * colour outright.
     */
    public static final ModConfigSpec.DoubleValue RED_FOG_STRENGTH = BUILDER
            .comment("How strongly the Sanguine Moon color replaces the normal fog color.")
            .defineInRange("redFogStrength", 0.65D, 0.0D, 1.0D);

    public static final ModConfigSpec.DoubleValue RED_FOG_RED = BUILDER
            .comment("Red component of the Sanguine Moon fog color.")
            .defineInRange("redFogRed", 0.45D, 0.0D, 1.0D);

    public static final ModConfigSpec.DoubleValue RED_FOG_GREEN = BUILDER
            .comment("Green component of the Sanguine Moon fog color.")
            .defineInRange("redFogGreen", 0.015D, 0.0D, 1.0D);

    public static final ModConfigSpec.DoubleValue RED_FOG_BLUE = BUILDER
            .comment("Blue component of the Sanguine Moon fog color.")
            .defineInRange("redFogBlue", 0.020D, 0.0D, 1.0D);

    /**
     * Near may be set as high as 1,024 while far can go as low as 1. When near is not smaller than
     * far, the client fog handler moves near to one block short of far.
     */
    public static final ModConfigSpec.DoubleValue RED_FOG_NEAR_DISTANCE = BUILDER
            .comment("Distance in blocks where Sanguine Moon fog begins.")
            .defineInRange("redFogNearDistance", 0.0D, 0.0D, 1_024.0D);

    public static final ModConfigSpec.DoubleValue RED_FOG_FAR_DISTANCE = BUILDER
            .comment("Distance in blocks where Sanguine Moon fog becomes fully opaque.")
            .defineInRange("redFogFarDistance", 64.0D, 1.0D, 4_096.0D);

    /**
     * Must stay after every define call: static fields initialise in textual order, so a key
     * defined after this line would be missing from SPEC.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private SanguineMoonConfig() {}

    /**
     * Rejects non-strings and anything ResourceLocation.tryParse cannot parse; only the form is
     * checked, not whether the ID is registered.
     */
    private static boolean isResourceLocation(Object value) {
        return value instanceof String string && ResourceLocation.tryParse(string) != null;
    }

    /**
     * Works like isResourceLocation, except that a blank or whitespace-only string also passes.
     */
    private static boolean isOptionalResourceLocation(Object value) {
        return value instanceof String string && (string.isBlank() || ResourceLocation.tryParse(string) != null);
    }

    /**
     * Any casing passes, such as interval or Random.
     */
    private static boolean isScheduleMode(Object value) {
        return value instanceof String string
                && (string.equalsIgnoreCase("RANDOM") || string.equalsIgnoreCase("INTERVAL"));
    }

    private static boolean isMobPoolMode(Object value) {
        return value instanceof String string
                && (string.equalsIgnoreCase("BIOME")
                || string.equalsIgnoreCase("ALL_REGISTERED")
                || string.equalsIgnoreCase("CUSTOM"));
    }

    /**
     * Accepts STAY, DESPAWN or BURN in any casing.
     */
    private static boolean isAfterEventMode(Object value) {
        return value instanceof String string
                && (string.equalsIgnoreCase("STAY")
                || string.equalsIgnoreCase("DESPAWN")
                || string.equalsIgnoreCase("BURN"));
    }
}
