/*
 * Gives static entry points for mod-presence checks, the config directory and sending IV sync
 * payloads. Each one forwards straight to the same-named method on the fabric PlatformHelperImpl.
 */
package com.landabex.cobble_spawn_tracker;

import com.landabex.cobble_spawn_tracker.fabric.PlatformHelperImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;

import net.minecraft.class_3222;

/**
 * Loader abstraction for mod-presence checks, the config directory and IV sync packets.
 */
public final class PlatformHelper {
    private PlatformHelper() {
    }

    /**
     * Marked for Architectury platform injection; the body here delegates directly to
     * PlatformHelperImpl.
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isModLoaded(String modId) {
        return PlatformHelperImpl.isModLoaded(modId);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static Path getConfigDir() {
        return PlatformHelperImpl.getConfigDir();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void sendIvSync(class_3222 player, IvSyncPayload payload) {
        PlatformHelperImpl.sendIvSync(player, payload);
    }
}
