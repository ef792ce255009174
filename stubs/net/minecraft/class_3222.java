// Stand-in for Minecraft's ServerPlayer (class_3222) in the single-player game.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;

public class class_3222 {
    /** The server starts tracking an entity for this player, as its entity tracker does. */
    public void startTracking(class_1297 entity) {
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, this);
    }
}
