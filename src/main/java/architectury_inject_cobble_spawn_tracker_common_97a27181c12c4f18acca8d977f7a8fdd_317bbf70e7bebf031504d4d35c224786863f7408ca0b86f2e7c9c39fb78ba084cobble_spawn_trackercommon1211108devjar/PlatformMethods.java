/*
 * Reports the loader this build targets, returning the constant "fabric" on every call.
 */
package architectury_inject_cobble_spawn_tracker_common_97a27181c12c4f18acca8d977f7a8fdd_317bbf70e7bebf031504d4d35c224786863f7408ca0b86f2e7c9c39fb78ba084cobble_spawn_trackercommon1211108devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
