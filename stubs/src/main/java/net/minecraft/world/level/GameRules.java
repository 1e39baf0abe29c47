// Stand-in for Minecraft's GameRules (not served here): boolean rules by name.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final String RULE_DOMOBSPAWNING = "doMobSpawning";
    private final Map<String, Boolean> rules = new HashMap<>(Map.of(RULE_DOMOBSPAWNING, true));

    public boolean getBoolean(String rule) {
        return rules.get(rule);
    }

    public void set(String rule, boolean value) {
        rules.put(rule, value);
    }
}
