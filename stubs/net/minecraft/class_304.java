// Stand-in for Minecraft's KeyMapping (class_304): queued presses of one key.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_304 {
    /** The mappings the game listens to; Fabric's key binding helper adds to it. */
    public static final Set<class_304> REGISTERED = new LinkedHashSet<>();

    private final int key;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int key, String category) {
        // The name, type and category are dropped here, unlike Minecraft, which keeps them.
        this.key = key;
    }

    /** Takes one queued press, if there is one. */
    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    /** A press of a key, queued on each registered mapping bound to it. */
    public static void press(int key) {
        REGISTERED.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.presses++);
    }
}
