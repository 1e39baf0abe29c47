/*
 * Mod entry point, which makes sure a config file exists before registering it, then hooks up
 * network payload registration on the mod bus and the commands and event handlers on the game bus.
 * If no config file exists, the bundled default is copied in first. Copy failures are logged and
 * startup goes on.
 */
package nl.bravonor.sanguinemoon;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(SanguineMoonMod.MOD_ID)
public final class SanguineMoonMod {
    public static final String MOD_ID = "sanguinemoon";
    private static final String CONFIG_FILE_NAME = MOD_ID + "-common.toml";
    private static final Logger LOGGER = LogUtils.getLogger();

    public SanguineMoonMod(IEventBus modEventBus, ModContainer modContainer) {
        ensureCommonConfigExists();
        modContainer.registerConfig(ModConfig.Type.COMMON, SanguineMoonConfig.SPEC, CONFIG_FILE_NAME);
        modEventBus.addListener(SanguineMoonNetwork::registerPayloads);
        NeoForge.EVENT_BUS.addListener(SanguineMoonCommands::register);
        NeoForge.EVENT_BUS.register(SanguineMoonEvents.class);
    }

    private static void ensureCommonConfigExists() {
        Path configPath = FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE_NAME);
        // An existing file is never overwritten, so user edits survive restarts.
        if (Files.exists(configPath)) {
            return;
        }

        try {
            Files.createDirectories(configPath.getParent());
            // The bundled default is read from the classpath root; if it is absent, nothing is
            // written and an error is logged.
            try (InputStream defaultConfig = SanguineMoonMod.class.getResourceAsStream("/" + MOD_ID + "-default.toml")) {
                if (defaultConfig == null) {
                    LOGGER.error("Bundled default Sanguine Moon config is missing");
                    return;
                }
                Files.copy(defaultConfig, configPath);
                LOGGER.info("Created Sanguine Moon config at {}", configPath);
            }
        } catch (FileAlreadyExistsException ignored) {
            // The config already exists; nothing to copy.
        } catch (IOException exception) {
            LOGGER.error("Could not create Sanguine Moon config at {}", configPath, exception);
        }
    }
}
