/*
 * Moves Pokemon IV data from server to client. On the server, onStartTracking reads a tracked
 * Pokemon's IVs, counts the perfect ones and sends an IvSyncPayload to the player through
 * PlatformHelper. On the client, handleIvSync files each received payload in IvSyncStore under its
 * entity id. One CobbleCompat instance gates the server path so no Cobblemon type is checked
 * before that mod is known to be loaded.
 */
package com.landabex.cobble_spawn_tracker;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

public final class CobbleSpawnTracker {
    public static final String MODID = "cobble_spawn_tracker";
    
    /**
     * Shared for the class's lifetime, so the mod-presence lookup runs at most once.
     */
    private static final CobbleCompat cobble = new CobbleCompat();

    private CobbleSpawnTracker() {
    }

    /**
     * Stores IV data received from the server.
     */
    public static void handleIvSync(IvSyncPayload payload) {
        // A later payload for the same entity id replaces the earlier entry.
        IvSyncStore.put(payload.entityId(), payload.ivTotal(), payload.perfectIvCount());
    }
    /**
     * Sends an IvSyncPayload to the player when the tracked entity is a Cobblemon
     * PokemonEntity. Does nothing when Cobblemon is absent.
     */
    public static void onStartTracking(class_1297 target, class_3222 player) {
        if (!cobble.isLoaded()) return;
        if (target instanceof PokemonEntity pokemonEntity) {
            Pokemon pokemon = pokemonEntity.getPokemon();
            // A missing Pokemon or missing IVs sends nothing rather than a payload with zeros.
            if (pokemon == null) return;
            IVs ivs = pokemon.getIvs();
            if (ivs == null) return;
            int total = ivs.total();
            int perfectCount = 0;
            // Counts stats whose IV is exactly 31 and skips null values; for example, IVs 31, 31,
            // 20, 31, 0, 15 give perfectCount 3.
            for (Map.Entry<? extends Stat, ? extends Integer> entry : ivs) {
                Integer value = entry.getValue();
                if (value != null && value == 31) perfectCount++;
            }
            // The payload's entity id comes from method_5628 on the entity, which is the key the
            // client later stores it under.
            PlatformHelper.sendIvSync(player, new IvSyncPayload(pokemonEntity.method_5628(), total, perfectCount));
        }
    }
}
