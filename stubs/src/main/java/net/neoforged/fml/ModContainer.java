// Stand-in for NeoForge's ModContainer (not served here): loads a mod's config file into its spec.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModContainer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModContainer.class);

    /**
     * Loads at once and never writes a missing file, while NeoForge loads later and writes missing
     * files with defaults.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        Path file = FMLPaths.CONFIGDIR.get().resolve(fileName);
        CommentedConfig config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
            Object loaded = config.get(value.path);
            if (!value.set(loaded)) {
                LOGGER.warn("Incorrect value {} for {} in {}; using the default {}", loaded, value.path, file, value.get());
            }
        }
    }
}
