// Stand-in for Minecraft's Entity (class_1297): id, display name, type, position, level, removed
// flag and shared flags.
package net.minecraft;

public class class_1297 {
    private static int nextId;

    private final int id = ++nextId;
    private final class_1299 type;
    private final class_638 level;
    private class_243 position = new class_243(0, 0, 0);
    private boolean removed;
    private byte sharedFlags;

    public class_1297(class_1299 type, class_638 level) {
        this.type = type;
        this.level = level;
    }

    public int method_5628() {
        return id;
    }

    /** The display name, taken from the entity type. */
    public class_2561 method_5476() {
        // Always the type's name here; the game prefers a custom name and adds team formatting.
        return class_2561.method_43470(type.name());
    }

    public class_1299 method_5864() {
        return type;
    }

    public boolean method_31481() {
        return removed;
    }

    public class_638 method_37908() {
        return level;
    }

    public class_243 method_19538() {
        return position;
    }

    /** Protected in the game; the mod's access widener opens it. */
    public void method_5729(int flag, boolean value) {
        sharedFlags = (byte) (value ? sharedFlags | 1 << flag : sharedFlags & ~(1 << flag));
    }

    public boolean method_5795(int flag) {
        return (sharedFlags & 1 << flag) != 0;
    }

    public void setPos(double x, double y, double z) {
        position = new class_243(x, y, z);
    }

    /** Removes the entity from the world. */
    public void discard() {
        removed = true;
        level.entities.remove(this);
    }

    /** One game tick of this entity. */
    public void tick() {
    }
}
