// Stand-in for Minecraft's CompoundTag (not served here): boolean entries only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only booleans, while Minecraft's tag holds every tag type.
 */
public class CompoundTag {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean getBoolean(String key) {
        return values.getOrDefault(key, false);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
