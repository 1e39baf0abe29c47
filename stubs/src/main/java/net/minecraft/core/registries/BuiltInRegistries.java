// Stand-in for Minecraft's BuiltInRegistries (not served here): a small set of vanilla's entries.
package net.minecraft.core.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();

    static {
        String[] monsters = {"zombie", "skeleton", "creeper", "spider", "slime", "enderman", "witch", "zombie_villager",
                "wither", "ender_dragon", "warden", "elder_guardian"};
        // Maximum health is kept on the entity type here and is paired by index with the names
        // above, while in Minecraft it comes from each type's attributes.
        float[] maxHealth = {20, 20, 20, 16, 16, 40, 26, 20, 300, 200, 500, 80};
        for (int i = 0; i < monsters.length; i++) {
            ENTITY_TYPE.register(monsters[i], new EntityType<>(MobCategory.MONSTER, maxHealth[i]));
        }
        ENTITY_TYPE.register("cow", new EntityType<>(MobCategory.CREATURE, 10));
        ENTITY_TYPE.register("wolf", new EntityType<>(MobCategory.CREATURE, 8));

        ITEM.register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD));
        ITEM.register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST));
        ITEM.register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS));
        ITEM.register("iron_boots", new ArmorItem(EquipmentSlot.FEET));
        ITEM.register("wolf_armor", new ArmorItem(EquipmentSlot.BODY));
        ITEM.register("iron_sword", new TieredItem());
        ITEM.register("iron_pickaxe", new TieredItem());
        ITEM.register("bow", new ProjectileWeaponItem());
        ITEM.register("trident", new TridentItem());
        ITEM.register("shears", new Item(DataComponents.TOOL));
        ITEM.register("apple", new Item());

        for (String sound : List.of("entity.wither.spawn", "entity.ender_dragon.growl", "ambient.cave", "block.bell.use")) {
            SOUND_EVENT.register(sound, new SoundEvent(ResourceLocation.withDefaultNamespace(sound)));
        }
    }

    private BuiltInRegistries() {}
}
