// Stand-in for NeoForge's mod loader (not served here): loads the mods on the class path as FML does.
package net.neoforged.fml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ModLoader {
    private ModLoader() {}

    /**
     * Gives the game a new bus, constructs each @Mod class found beside META-INF/neoforge.mods.toml (a class
     * folder) with its own mod bus, reads its English language file, posts RegisterPayloadHandlersEvent on the
     * mod bus and registers the @EventBusSubscriber classes for this side on the game bus.
     */
    public static void load(Dist dist) throws Exception {
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        IEventBus modBus = BusBuilder.builder().build();
        Path root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), "."))
                    .map(ModLoader::find).toList();
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
                try (InputStream language = type.getResourceAsStream("/assets/" + mod.value() + "/lang/en_us.json")) {
                    MutableComponent.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                            new InputStreamReader(language, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                }
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                NeoForge.EVENT_BUS.register(type);
            }
        }
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
