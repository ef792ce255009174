/*
 * Checks that with Cobblemon reported absent, only the name list works. The property is set in
 * BeforeAll, ahead of every start. The zombie is listed and announced, while the shiny Vulpix and
 * the Eevee with six perfect IVs are ignored, and tracking on the server stores no IVs.
 */
package com.landabex.cobble_spawn_tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs without Cobblemon in a JVM of its own: the mod asks only once whether it is loaded. */
class WithoutCobblemonTest extends GameTest {
    @BeforeAll
    static void startWithoutCobblemon() {
        System.setProperty("stub.cobblemon", "false");
    }

    @Test
    void vanillaMobsAreTrackedByNameAndPokemonRulesSkipped() throws Exception {
        start("{\"nameList\":[\"zombie\"]}");
        spawn(mob("Zombie"), 0, 0, 5);
        spawn(shiny("Vulpix"), 0, 0, 7);
        // Six 31s would meet any IV rule if the Pokemon rules ran.
        PokemonEntity eevee = spawn(pokemon("Eevee", 31, 31, 31, 31, 31, 31), 0, 0, 9);
        server.startTracking(eevee);
        assertNull(IvSyncStore.get(eevee.method_5628()));
        assertEquals(List.of("Player facing: south", "Zombie: 5 blocks south"), frame());
        assertEquals(List.of("Zombie detected!"), player.chat);
    }
}
