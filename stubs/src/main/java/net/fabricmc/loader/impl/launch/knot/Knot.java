// Stand-in for Fabric Loader's Knot launcher: loads the mods of fabric.mod.json, starts a server, ticks it and stops it.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import org.slf4j.*;

/**
 * Unlike Fabric Loader's Knot, which builds its own class loader and resolves mod dependencies,
 * this takes every fabric.mod.json the existing class loader finds, in the order it finds them.
 * Each entrypoint must be a plain class-name string.
 */
public final class Knot {
    public static final Logger LOGGER = LoggerFactory.getLogger("Knot");
    private static boolean loaded, clientLoaded;

    /** Runs each mod's entrypoints once per JVM: "main", and "client" too when asked. */
    public static synchronized void loadMods(boolean client) {
        try {
            Enumeration<java.net.URL> files = Knot.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                JsonObject mod;
                try (InputStreamReader in = new InputStreamReader(files.nextElement().openStream())) {
                    mod = JsonParser.parseReader(in).getAsJsonObject();
                }
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (!loaded) {
                    LOGGER.info("Loading mod {}", mod.get("id").getAsString());
                    for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e)).onInitialize();
                }
                if (client && !clientLoaded && entrypoints.has("client")) {
                    for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e)).onInitializeClient();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load mods", e);
        }
        loaded = true;
        clientLoaded |= client;
    }

    private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Arguments: the server directory (default: the working directory), then the number of ticks. */
    public static MinecraftServer boot(String[] args, boolean client) {
        loadMods(client);
        BuiltInRegistries.ALL.forEach((id, registry) -> {
            long own = registry.keySet().stream().filter(k -> !k.getNamespace().equals("minecraft")).count();
            if (own > 0) LOGGER.info("Registry {}: {} entries from mods ({} in all)", id, own, registry.size());
        });
        BuiltInRegistries.CREATIVE_MODE_TAB.keySet().forEach(id -> {
            var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
            LOGGER.info("Creative tab {} \"{}\", icon {}, items {}", id, tab.getDisplayName().getString(), tab.getIconItem(), tab.getDisplayItems());
        });
        return new MinecraftServer(Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath());
    }

    public static void run(MinecraftServer server, String[] args) {
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        for (int i = 0; i < ticks; i++) server.tickServer();
        LOGGER.info("Ran {} ticks; stopping", ticks);
        server.stopServer();
    }
}
