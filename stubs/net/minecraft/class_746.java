// Stand-in for Minecraft's LocalPlayer (class_746): keeps the chat lines and sounds it received.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1309 {
    public final List<String> chat = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    /** Where the player looks; south by default. */
    public class_243 view = new class_243(0, 0, 1);

    public class_746(class_638 level) {
        super(new class_1299("Player"), level);
    }

    public void method_43496(class_2561 message) {
        chat.add(message.getString());
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        sounds.add(sound.name() + " volume " + volume + " pitch " + pitch);
    }

    public class_243 method_5828(float partialTick) {
        // Ignores the tick fraction, whereas Minecraft computes this from the player's rotation.
        return view;
    }
}
