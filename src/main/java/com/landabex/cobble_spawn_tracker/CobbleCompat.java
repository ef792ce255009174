/*
 * Caches whether the "cobblemon" mod is loaded and runs callbacks only when it is.
 */
package com.landabex.cobble_spawn_tracker;

public class CobbleCompat {
    private String modId = "cobblemon";
    private Boolean loaded = null;
    
    public CobbleCompat() {
    }
    
    public boolean isLoaded() {
        // The lookup happens once, so later calls reuse that first answer.
        if (this.loaded == null) {
            this.loaded = PlatformHelper.isModLoaded(modId);
        }
        return this.loaded;
    }
    
    public boolean exec(Runnable toRun) {
        if (this.isLoaded() && toRun != null) {
            toRun.run();
            return true;
        }
        return false;
    }
}
