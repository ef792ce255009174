// Stand-in for Fabric Loader: which mods are loaded, the config folder, and the start of the game.
// Settings (system properties): stub.gameDir is the game folder (the working directory by
// default); stub.cobblemon=false starts the game without Cobblemon.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> loadedMods = new HashSet<>();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String modId) {
        return loadedMods.contains(modId);
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("stub.gameDir", "")).toAbsolutePath().resolve("config");
    }

    /**
     * Starts the game afresh: drops every event listener, creates the client, finds each
     * fabric.mod.json on the classpath and runs its main entrypoints, then its client ones.
     */
    public static void launch() throws IOException, ReflectiveOperationException {
        Event.clearAll();
        // Only cobblemon and the mods found on the classpath count as loaded; Fabric Loader also
        // lists built-in ones such as minecraft and fabricloader.
        INSTANCE.loadedMods.clear();
        if (!"false".equals(System.getProperty("stub.cobblemon"))) {
            INSTANCE.loadedMods.add("cobblemon");
        }
        new class_310();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                INSTANCE.loadedMods.add(mod.get("id").getAsString());
                mods.add(mod);
            }
        }
        for (String side : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonArray entrypoints = mod.getAsJsonObject("entrypoints").getAsJsonArray(side);
                // Each entrypoint must be a plain class name here; Fabric Loader also accepts
                // objects with a value and an adapter.
                for (JsonElement entrypoint : entrypoints == null ? new JsonArray() : entrypoints) {
                    Object instance = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                    if (side.equals("main")) {
                        ((ModInitializer) instance).onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        }
    }
}
