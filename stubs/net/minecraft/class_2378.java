// Stand-in for Minecraft's Registry (class_2378): maps each registered value to its id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    /** The id of a value, or null when it is not registered. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public static <T> T method_10230(class_2378<T> registry, class_2960 id, T value) {
        // No duplicate or frozen-registry check, unlike the game.
        registry.ids.put(value, id);
        return value;
    }
}
