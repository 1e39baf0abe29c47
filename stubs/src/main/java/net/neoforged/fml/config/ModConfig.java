// Stand-in for NeoForge's ModConfig (not served here).
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON
    }
}
