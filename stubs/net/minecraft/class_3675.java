// Stand-in for Minecraft's InputConstants (class_3675) and its key type (class_307).
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public enum class_307 {
        /**
         * Minecraft's enum also has scancode and mouse types.
         */
        field_1668
    }
}
