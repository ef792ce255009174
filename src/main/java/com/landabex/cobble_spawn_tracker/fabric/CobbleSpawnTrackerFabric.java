/*
 * Hooks the shared tracker into Fabric's server side: the IV sync payload is registered as
 * server-to-client, and each start-tracking event goes to the common handler.
 */
package com.landabex.cobble_spawn_tracker.fabric;

import com.landabex.cobble_spawn_tracker.CobbleSpawnTracker;
import com.landabex.cobble_spawn_tracker.IvSyncPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class CobbleSpawnTrackerFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Registered at initialization so the payload type exists before any tracking event can
        // try to send it.
        PayloadTypeRegistry.playS2C().register(IvSyncPayload.TYPE, IvSyncPayload.STREAM_CODEC);
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> CobbleSpawnTracker.onStartTracking(trackedEntity, player));
    }
}
