// Stand-in for the Minecraft client (class_310): screen, player, level, window and font, with a
// plain game loop (tick, HUD frame, disconnect) that fires Fabric's events as the game would.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(427, 240);

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** One client tick: the level's entities tick, then the end-of-tick event. */
    public void tick() {
        if (field_1687 != null) {
            field_1687.tick();
        }
        // Only the end event fires here, while Fabric also fires START_CLIENT_TICK before the
        // game's tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One HUD frame; the returned graphics hold what was drawn. */
    public class_332 renderHud() {
        class_332 graphics = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, 1.0f);
        return graphics;
    }

    /** Leaves the world. */
    public void disconnect() {
        // The handler argument is always null here, unlike the game, which passes its connection's
        // listener.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
        field_1687 = null;
        field_1724 = null;
    }
}
