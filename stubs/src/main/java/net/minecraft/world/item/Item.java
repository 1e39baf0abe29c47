// Stand-in for Minecraft's Item (not served here).
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.core.component.DataComponents;

public class Item {
    final Set<DataComponents> components;

    public Item(DataComponents... components) {
        this.components = Set.of(components);
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }
}
