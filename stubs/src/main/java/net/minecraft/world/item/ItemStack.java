// Stand-in for Minecraft's ItemStack (not served here): one item.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;

public record ItemStack(Item item) {
    public boolean has(DataComponents component) {
        return item.components.contains(component);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(item));
    }
}
