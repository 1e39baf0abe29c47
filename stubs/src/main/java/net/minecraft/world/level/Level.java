// Stand-in for Minecraft's Level (not served here): a dimension; ServerLevel holds the rest.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

public abstract class Level {
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }
}
