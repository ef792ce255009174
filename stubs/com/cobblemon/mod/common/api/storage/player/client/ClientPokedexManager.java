// Stand-in for Cobblemon's ClientPokedexManager: what the player knows of each species.
package com.cobblemon.mod.common.api.storage.player.client;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class ClientPokedexManager {
    private final Map<class_2960, PokedexEntryProgress> knowledge = new HashMap<>();

    /** NONE for a species the player has never met. */
    public PokedexEntryProgress getKnowledgeForSpecies(class_2960 speciesId) {
        return knowledge.getOrDefault(speciesId, PokedexEntryProgress.NONE);
    }

    public void setKnowledge(class_2960 speciesId, PokedexEntryProgress progress) {
        knowledge.put(speciesId, progress);
    }
}
