/*
 * Gives a mob random armor and a main-hand item drawn from a pool, each step gated by a configured
 * percentage roll. equip runs the rolls and getPool supplies the pool, which is rebuilt only when
 * the configured item list or exclusion list changes. With an empty item list the pool is every
 * registered armor piece, tiered item, ranged weapon, trident or tool, minus exclusions; otherwise
 * it is exactly the listed items. Armor is grouped by the slot it fits, so a slot draw only picks
 * matching pieces.
 */
package nl.bravonor.sanguinemoon;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;

final class SanguineMoonEquipment {
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    /**
     * The cache key and pool are replaced together under the lock in getPool, so a reader never
     * pairs a new key with an old pool.
     */
    private static String cachedPoolKey = "";
    private static EquipmentPool cachedPool = EquipmentPool.empty();

    private SanguineMoonEquipment() {
    }

    static void equip(Mob mob, RandomSource random) {
        // The whole mob is skipped unless equipping is enabled and the overall chance roll passes;
        // the per-slot rolls below are independent of it and of each other.
        if (!SanguineMoonConfig.EQUIP_SPAWNED_MOBS.getAsBoolean() || !roll(random, SanguineMoonConfig.EQUIPMENT_CHANCE_PERCENT.getAsDouble())) {
            return;
        }

        EquipmentPool pool = getPool();
        // The config holds a percentage but the mob drop chance is a fraction, e.g. 8.5 becomes
        // 0.085.
        float dropChance = SanguineMoonConfig.EQUIPMENT_DROP_CHANCE_PERCENT.get().floatValue() / 100.0F;
        double armorChance = SanguineMoonConfig.ARMOR_PIECE_CHANCE_PERCENT.getAsDouble();

        for (EquipmentSlot slot : ARMOR_SLOTS) {
            List<Item> choices = pool.armor().getOrDefault(slot, List.of());
            // An empty slot list, a mob that cannot use the slot, or a failed roll leaves the
            // mob's existing item in that slot untouched.
            if (!choices.isEmpty() && mob.canUseSlot(slot) && roll(random, armorChance)) {
                setEquipment(mob, slot, choices.get(random.nextInt(choices.size())), dropChance);
            }
        }

        if (!pool.mainHand().isEmpty()
                && mob.canUseSlot(EquipmentSlot.MAINHAND)
                && roll(random, SanguineMoonConfig.MAIN_HAND_ITEM_CHANCE_PERCENT.getAsDouble())) {
            Item item = pool.mainHand().get(random.nextInt(pool.mainHand().size()));
            setEquipment(mob, EquipmentSlot.MAINHAND, item, dropChance);
        }
    }

    private static void setEquipment(Mob mob, EquipmentSlot slot, Item item, float dropChance) {
        mob.setItemSlot(slot, new ItemStack(item));
        mob.setDropChance(slot, dropChance);
    }

    /**
     * Synchronized so concurrent callers cannot interleave reading and rebuilding the two cache
     * fields. The key joins both config lists, so editing either list triggers a rebuild on the
     * next call.
     */
    private static synchronized EquipmentPool getPool() {
        String key = String.join(",", SanguineMoonConfig.EQUIPMENT_ITEM_POOL.get())
                + "|" + String.join(",", SanguineMoonConfig.EXCLUDED_EQUIPMENT_ITEMS.get());
        if (key.equals(cachedPoolKey)) {
            return cachedPool;
        }

        Map<EquipmentSlot, List<Item>> armor = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            armor.put(slot, new ArrayList<>());
        }
        List<Item> mainHand = new ArrayList<>();

        if (SanguineMoonConfig.EQUIPMENT_ITEM_POOL.get().isEmpty()) {
            BuiltInRegistries.ITEM.stream()
                    .filter(item -> !isExcluded(item))
                    .forEach(item -> addAutomaticItem(item, armor, mainHand));
        } else {
            for (String configuredId : SanguineMoonConfig.EQUIPMENT_ITEM_POOL.get()) {
                ResourceLocation id = ResourceLocation.tryParse(configuredId);
                // Identifiers that do not parse, or that name no registered item, are dropped
                // without error.
                if (id != null) {
                    BuiltInRegistries.ITEM.getOptional(id)
                            .filter(item -> !isExcluded(item))
                            .ifPresent(item -> addConfiguredItem(item, armor, mainHand));
                }
            }
        }

        // Lists are copied into unmodifiable ones so the shared cached pool cannot be altered by a
        // later caller.
        Map<EquipmentSlot, List<Item>> immutableArmor = new EnumMap<>(EquipmentSlot.class);
        armor.forEach((slot, items) -> immutableArmor.put(slot, List.copyOf(items)));
        cachedPoolKey = key;
        cachedPool = new EquipmentPool(Map.copyOf(immutableArmor), List.copyOf(mainHand));
        return cachedPool;
    }

    private static void addAutomaticItem(Item item, Map<EquipmentSlot, List<Item>> armor, List<Item> mainHand) {
        if (item instanceof ArmorItem armorItem) {
            // The map only holds the four armor slots, so armor for any other slot gets null here
            // and is left out.
            List<Item> slotItems = armor.get(armorItem.getEquipmentSlot());
            if (slotItems != null) {
                slotItems.add(item);
            }
        } else if (item instanceof TieredItem
                || item instanceof ProjectileWeaponItem
                || item instanceof TridentItem
                || item.getDefaultInstance().has(DataComponents.TOOL)) {
            mainHand.add(item);
        }
    }

    /**
     * Unlike the automatic scan, every configured non-armor item goes to the main hand, whatever
     * kind of item it is.
     */
    private static void addConfiguredItem(Item item, Map<EquipmentSlot, List<Item>> armor, List<Item> mainHand) {
        if (item instanceof ArmorItem armorItem) {
            List<Item> slotItems = armor.get(armorItem.getEquipmentSlot());
            if (slotItems != null) {
                slotItems.add(item);
            }
        } else {
            mainHand.add(item);
        }
    }

    private static boolean isExcluded(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        for (String configuredId : SanguineMoonConfig.EXCLUDED_EQUIPMENT_ITEMS.get()) {
            // An excluded entry that fails to parse yields null, which never equals a registry
            // key, so it excludes nothing.
            if (id.equals(ResourceLocation.tryParse(configuredId))) {
                return true;
            }
        }
        return false;
    }

    private static boolean roll(RandomSource random, double percentage) {
        // 100 or more always succeeds and 0 or less always fails without drawing a number; e.g. 25
        // succeeds when the draw is below 0.25.
        return percentage >= 100.0 || (percentage > 0.0 && random.nextDouble() < percentage / 100.0);
    }

    private record EquipmentPool(Map<EquipmentSlot, List<Item>> armor, List<Item> mainHand) {
        private static EquipmentPool empty() {
            return new EquipmentPool(Map.of(), List.of());
        }
    }
}
