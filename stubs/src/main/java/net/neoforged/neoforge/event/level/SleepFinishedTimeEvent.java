// Stand-in for NeoForge's SleepFinishedTimeEvent (not served here): the time a level wakes up at.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public class SleepFinishedTimeEvent extends Event {
    private final Level level;
    private long newTime;

    public SleepFinishedTimeEvent(Level level, long newTime) {
        this.level = level;
        this.newTime = newTime;
    }

    public Level getLevel() {
        return level;
    }

    public long getNewTime() {
        return newTime;
    }

    public void setTimeAddition(long newTime) {
        this.newTime = newTime;
    }
}
