// Stand-in for Fabric API's ClientPlayConnectionEvents; the packet listener is not modelled.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) ->
            listeners.forEach(listener -> listener.onPlayDisconnect(handler, client)));

    private ClientPlayConnectionEvents() {
    }

    @FunctionalInterface
    public interface Disconnect {
        /**
         * The handler is typed Object here, whereas Fabric API passes the client packet listener.
         */
        void onPlayDisconnect(Object handler, class_310 client);
    }
}
