// Stand-in for Minecraft's Registry (not served here): ids to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public T register(String vanillaPath, T value) {
        // A repeated path replaces the earlier value here, while Minecraft's registries reject a
        // duplicate id.
        entries.put(ResourceLocation.withDefaultNamespace(vanillaPath), value);
        return value;
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Stream<T> stream() {
        return entries.values().stream();
    }
}
