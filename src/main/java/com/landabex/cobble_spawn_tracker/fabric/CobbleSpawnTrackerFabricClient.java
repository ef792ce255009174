/*
 * Sets up the client side under Fabric: it loads the config and registers the config key, then
 * routes incoming IV sync payloads, end-of-tick updates, HUD drawing and disconnects to the shared
 * client and tracker code.
 */
package com.landabex.cobble_spawn_tracker.fabric;

import com.landabex.cobble_spawn_tracker.CobbleSpawnTracker;
import com.landabex.cobble_spawn_tracker.CobbleSpawnTrackerClient;
import com.landabex.cobble_spawn_tracker.IvSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class CobbleSpawnTrackerFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The config is loaded before any callback below is registered, so no tick or HUD callback
        // can run before it.
        CobbleSpawnTrackerClient.loadConfig();
        KeyBindingHelper.registerKeyBinding(CobbleSpawnTrackerClient.OPEN_CONFIG_KEY);

        // Uses the payload type that the common initializer registered for server-to-client play
        // traffic.
        ClientPlayNetworking.registerGlobalReceiver(IvSyncPayload.TYPE, (payload, context) -> CobbleSpawnTracker.handleIvSync(payload));
        ClientTickEvents.END_CLIENT_TICK.register(client -> CobbleSpawnTrackerClient.clientTick(client));
        // Only the graphics context is passed on; the tick delta is dropped.
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> CobbleSpawnTrackerClient.renderTracker(graphics));
        // The handler and client arguments are ignored; each disconnect just calls the logout
        // hook.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CobbleSpawnTrackerClient.onClientLogout());
    }
}
