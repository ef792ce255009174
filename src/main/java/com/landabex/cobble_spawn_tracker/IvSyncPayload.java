package com.landabex.cobble_spawn_tracker;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server-to-client payload carrying a single Pokemon entity's IV data.
 * Only sent when Cobblemon is present on the server and the entity is a PokemonEntity.
 *
 * @param ivTotal        value of ivs.total() from Cobblemon
 * @param perfectIvCount number of individual stats whose IV value reads 31
 */
public record IvSyncPayload(int entityId, int ivTotal, int perfectIvCount) implements class_8710 {

    /**
     * The channel id is cobble_spawn_tracker:iv_sync; server and client must register the same
     * type.
     */
    public static final class_8710.class_9154<IvSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(CobbleSpawnTracker.MODID, "iv_sync"));

    /**
     * Writes the three ints in record-component order, and decoding passes them to the constructor
     * in that same order, so reorder both together.
     */
    public static final class_9139<class_9129, IvSyncPayload> STREAM_CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, IvSyncPayload::entityId,
                    class_9135.field_48550, IvSyncPayload::ivTotal,
                    class_9135.field_48550, IvSyncPayload::perfectIvCount,
                    IvSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
