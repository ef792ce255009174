// Stand-in for Minecraft's BuiltInRegistries (class_7923): the entity type registry.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1299> field_41177 = new class_2378<>();

    private class_7923() {
    }
}
