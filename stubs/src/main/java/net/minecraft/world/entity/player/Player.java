// Stand-in for Minecraft's Player (not served here).
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    protected Player(ServerLevel level) {
        // Passes no entity type, unlike Minecraft's Player.
        super(null, level);
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_NOW, OTHER_PROBLEM
    }
}
