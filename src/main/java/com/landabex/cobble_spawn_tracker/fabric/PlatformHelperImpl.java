/*
 * Answers the mod's platform questions through Fabric: whether a mod is loaded, where the config
 * directory lies, and how an IvSyncPayload reaches a server player, which goes through Fabric's
 * play networking to that one player only. All methods are static, and the private constructor
 * keeps the class from being created.
 */
package com.landabex.cobble_spawn_tracker.fabric;

import com.landabex.cobble_spawn_tracker.IvSyncPayload;

import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

/**
 * Fabric side of PlatformHelper: each method has the name and parameters of the method there that
 * forwards to it.
 */
public final class PlatformHelperImpl {
    private PlatformHelperImpl() {
    }

    public static boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    public static Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    public static void sendIvSync(class_3222 player, IvSyncPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
