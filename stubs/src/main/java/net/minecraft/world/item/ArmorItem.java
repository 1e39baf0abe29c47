// Stand-in for Minecraft's ArmorItem (not served here): armor worn in one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final EquipmentSlot slot;

    public ArmorItem(EquipmentSlot slot) {
        this.slot = slot;
    }

    public EquipmentSlot getEquipmentSlot() {
        return slot;
    }
}
