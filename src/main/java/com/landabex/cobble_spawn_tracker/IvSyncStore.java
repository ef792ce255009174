package com.landabex.cobble_spawn_tracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client-side store for IV values synced from the server via IvSyncPayload.
 */
public final class IvSyncStore {

    public record SyncedIvs(int ivTotal, int perfectIvCount) {}

    /**
     * A concurrent map allows puts, reads and removals from different threads. It holds one entry
     * per entity id, and a later put replaces the earlier one.
     */
    private static final Map<Integer, SyncedIvs> ivsByEntityId = new ConcurrentHashMap<>();

    private IvSyncStore() {}

    public static void put(int entityId, int ivTotal, int perfectIvCount) {
        ivsByEntityId.put(entityId, new SyncedIvs(ivTotal, perfectIvCount));
    }

    /** Returns null if no sync has arrived for this entity. */
    public static SyncedIvs get(int entityId) {
        return ivsByEntityId.get(entityId);
    }

    public static void remove(int entityId) {
        ivsByEntityId.remove(entityId);
    }

    public static void clear() {
        ivsByEntityId.clear();
    }
}
