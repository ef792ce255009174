/*
 * Exercises each feature of the mod end to end on a freshly started game. This covers the
 * entrypoints and the F8 key, server-side IV sync into IvSyncStore, reading the config file, and
 * saving from the config screen. It also covers each tracking rule's announcement, the single
 * announcement after a tick with its sound, the HUD's layout and colours, and forgetting removed
 * entities on a disconnect. Entities sit at positive z in front of a player who faces south unless
 * a view says otherwise. IV rules and tags see a Pokemon only after server.startTracking.
 */
package com.landabex.cobble_spawn_tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.JsonParser;

import dev.isxander.yacl3.api.ListOption;
import dev.isxander.yacl3.gui.YACLScreen;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** One test for each thing the mod does; the run without Cobblemon is in WithoutCobblemonTest. */
class TrackerTest extends GameTest {
    /**
     * GLFW's key code for F8.
     */
    private static final int F8 = 297;

    /** A shiny Alolan Vulpix at level 20 with 90% IVs, three of them perfect. */
    private PokemonEntity alolanVulpix(boolean legendary) {
        Pokemon vulpix = new Pokemon(new Species("Vulpix", legendary));
        vulpix.getAspects().add("shiny");
        vulpix.setForm(new FormData(List.of("alolan")));
        // Sums to 167 of 186, which shows as 90%, and three of the values are 31.
        vulpix.setIvs(new IVs(31, 31, 31, 25, 25, 24));
        vulpix.setLevel(20);
        return new PokemonEntity(level, vulpix);
    }

    @Test
    void loaderRunsTheMainThenTheClientEntrypoint() throws Exception {
        start("{\"nameList\":[\"zombie\"]}");
        spawn(mob("Zombie"), 0, 0, 5);
        PokemonEntity eevee = spawn(pokemon("Eevee", 31, 30), 0, 0, 9);
        server.startTracking(eevee);
        // Starting to track stores the IVs, keyed by method_5628, which shows that the main
        // entrypoint's server hook ran.
        assertNotNull(IvSyncStore.get(eevee.method_5628()));
        assertEquals(List.of("Player facing: south", "Zombie: 5 blocks south"), frame());
        // The key is read during the next tick, so the tick is needed before the screen can be
        // checked.
        class_304.press(F8);
        mc.tick();
        assertInstanceOf(YACLScreen.class, mc.field_1755);
        mc.disconnect();
        // The disconnect clears the synced IVs.
        assertNull(IvSyncStore.get(eevee.method_5628()));
    }

    @Test
    void serverSendsTheIvsOfPokemonOnly() throws Exception {
        start(null);
        PokemonEntity eevee = spawn(pokemon("Eevee", 31, 31, 31, 20, 10, 0), 0, 0, 5);
        PokemonEntity ditto = spawn(pokemon("Ditto"), 0, 0, 6);
        // A Pokemon with null IVs sends nothing.
        ditto.getPokemon().setIvs(null);
        class_1309 zombie = spawn(mob("Zombie"), 0, 0, 7);
        List.of(eevee, ditto, zombie).forEach(server::startTracking);
        // 31+31+31+20+10+0 gives a total of 123 with three perfect values.
        assertEquals(new IvSyncStore.SyncedIvs(123, 3), IvSyncStore.get(eevee.method_5628()));
        assertNull(IvSyncStore.get(ditto.method_5628()));
        assertNull(IvSyncStore.get(zombie.method_5628()));
    }

    @Test
    void configFileIsReadAtStartAndNoFileGivesTheDefaults() throws Exception {
        // Names match regardless of case. A blank entry tracks nothing, not even a mob named with
        // blanks, and with trackerAutoShowShiny off the shiny Vulpix is not listed.
        start("{\"nameList\":[\"ZOMBIE\",\"  \"],\"trackerAutoShowShiny\":false}");
        spawn(mob("Zombie"), 0, 0, 5);
        spawn(mob("  "), 0, 0, 6);
        spawn(shiny("Vulpix"), 0, 0, 7);
        assertEquals(List.of("Player facing: south", "Zombie: 5 blocks south"), frame());

        // With no file, the defaults list a shiny Pokemon but not a zombie.
        start(null);
        spawn(mob("Zombie"), 0, 0, 5);
        spawn(shiny("Vulpix"), 0, 0, 7);
        assertEquals(List.of("Player facing: south", "Shiny Vulpix: 7 blocks south"), frame());
    }

    @Test
    void f8OpensTheScreenWhoseSaveWritesAndAppliesTheList() throws Exception {
        start("{\"nameList\":[\"zombie\"]}");
        class_1309 zombie = spawn(mob("Zombie"), 0, 0, 5);
        spawn(mob("Skeleton"), 0, 0, 7);
        frame();
        class_437 inventory = new class_437(class_2561.method_43470("Inventory")) { };
        mc.method_1507(inventory);
        class_304.press(F8);
        mc.tick();
        // F8 does not replace a screen that is already open.
        assertSame(inventory, mc.field_1755);
        mc.method_1507(null);
        mc.tick();
        // The press made under the inventory is not kept for later: closing the screen and ticking
        // opens nothing.
        assertNull(mc.field_1755);

        class_304.press(F8);
        mc.tick();
        YACLScreen screen = (YACLScreen) mc.field_1755;
        assertEquals("Cobble Spawn Tracker", screen.method_25440().getString());
        assertEquals(List.of("Tracking", "Display", "Discovery"),
                screen.config.categories().stream().map(category -> category.name().getString()).toList());
        ListOption<String> names = (ListOption<String>) screen.<List<String>>option("Tracked names");
        // Replaces the first entry, zombie, with Skeleton and adds an empty entry.
        names.pendingValue().set(0, "Skeleton");
        names.insertNewEntry();
        screen.finishOrSave();
        mc.method_1507(null);

        // The empty entry is saved into the file as it stands.
        assertEquals("[\"Skeleton\",\"\"]",
                JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().get("nameList").toString());
        // After the save is applied, the zombie is no longer tracked and its outline is cleared,
        // while the empty entry tracks nothing.
        assertFalse(zombie.method_5795(6));
        assertEquals(List.of("Player facing: south", "Skeleton: 7 blocks south"), frame());
    }

    @Test
    void eachRuleTracksItsEntity() throws Exception {
        // Each spawned entity tests one rule. Cow matches none of the rules.
        start("{\"nameList\":[\"zombie\"],\"autoTrackUncaught\":true,\"averageIvThreshold\":80,\"perfectIvCount\":3}");
        // Every species except Mew is marked as caught, so only Mew triggers the rule for uncaught
        // species.
        for (String caught : List.of("Vulpix", "Mewtwo", "Eevee", "Ditto", "Rattata")) {
            CobblemonClient.INSTANCE.getClientPokedexData().setKnowledge(
                    new Species(caught, false).getResourceIdentifier(), PokedexEntryProgress.CAUGHT);
        }
        spawn(mob("Zombie"), 0, 0, 2);
        spawn(mob("Cow"), 0, 0, 3);
        spawn(shiny("Vulpix"), 0, 0, 4);
        spawn(new PokemonEntity(level, new Pokemon(new Species("Mewtwo", true))), 0, 0, 5);
        spawn(pokemon("Mew"), 0, 0, 6);
        // 158 of 186 is about 84.9%, which shows as 85% and passes the threshold of 80.
        spawn(pokemon("Eevee", 31, 30, 27, 25, 24, 21), 0, 0, 7);
        spawn(pokemon("Ditto", 31, 31, 31), 0, 0, 8);
        // 30 of 186 is about 16% with no perfect IVs, so Rattata is not announced.
        spawn(pokemon("Rattata", 5, 5, 5, 5, 5, 5), 0, 0, 9);
        level.method_18112().forEach(server::startTracking);
        frame();
        // Announcements come in no fixed order, so the chat is compared as a set.
        assertEquals(Set.of("Zombie detected!", "Shiny Vulpix detected!", "Legendary Mewtwo detected!", "Mew detected!",
                "Eevee detected! (85% IV)", "Ditto detected! (3/6 perfect IVs)"), Set.copyOf(player.chat));
    }

    @Test
    void newEntityIsAnnouncedOnceWhenItHasLivedATick() throws Exception {
        start("{\"averageIvThreshold\":80,\"perfectIvCount\":3}");
        server.startTracking(spawn(alolanVulpix(true), 3, 0, 0));
        // Runs the mod's end-of-tick handlers without a client tick, so the Vulpix has lived 0
        // ticks and is neither drawn nor announced.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
        assertEquals(List.of(), mc.renderHud().drawn);
        assertEquals(List.of(), player.chat);
        frame();
        frame();
        // Two frames give one announcement, with prefixes in the order Legendary, Shiny, Alolan,
        // followed by the percent and then the perfect count.
        assertEquals(List.of("Legendary Shiny Alolan Vulpix detected! (90% IV) (3/6 perfect IVs)"), player.chat);
        assertEquals(List.of("field_17265 volume 3.0 pitch 1.5"), player.sounds);
    }

    @Test
    void hudListsTheTrackedEntitiesWhereTheConfigPutsThem() throws Exception {
        // showPokemonLevel adds the level tag, and the IV tag follows the percent rule.
        start("{\"averageIvThreshold\":80,\"showPokemonLevel\":true}");
        player.view = new class_243(0, 0, -1);
        // 8.5 blocks east and 8.5 north give about 12.02 blocks north-east, 5 blocks up.
        PokemonEntity vulpix = spawn(alolanVulpix(false), 8.5, 5, -8.5);
        server.startTracking(vulpix);
        List<class_332.Drawn> hud = drawnFrame();
        assertEquals(List.of("Player facing: north",
                "Shiny Alolan Vulpix: 12 blocks north-east, 5 blocks up [90% IV] [Lv 20]"),
                hud.stream().map(class_332.Drawn::text).toList());
        // Three coloured parts make up the Vulpix line.
        assertEquals(List.of(0xFFFFFF, 0x88CCFF, 0x55FF55), hud.get(1).colours());
        // The first line sits at (0.12, 0.65) of the 427 x 240 screen whatever the text scale.
        assertEquals(427 * 0.12, hud.get(0).x(), 1);
        // 240 * 0.65 is 156.
        assertEquals(240 * 0.65, hud.get(0).y(), 1);
        // The spacing scales with the text scale: 240 * 0.032 * 0.7 is about 5.4.
        assertEquals(240 * 0.032 * 0.7, hud.get(1).y() - hud.get(0).y(), 1);
        assertEquals(0.7, hud.get(1).scale(), 1e-6);
        assertTrue(vulpix.method_5795(6));
    }

    @Test
    void removedEntitiesAndADisconnectAreForgotten() throws Exception {
        start("{\"nameList\":[\"zombie\",\"eevee\"]}");
        spawn(mob("Zombie"), 0, 0, 4);
        // Eevee is named in the list. Ditto is tracked by the server without ever being added to
        // the level. Pidgey is synced but not listed.
        PokemonEntity eevee = spawn(pokemon("Eevee", 31), 0, 0, 6);
        PokemonEntity ditto = pokemon("Ditto", 31);
        PokemonEntity pidgey = spawn(pokemon("Pidgey", 31), 0, 0, 8);
        server.startTracking(eevee);
        server.startTracking(ditto);
        server.startTracking(pidgey);
        frame();
        eevee.discard();
        pidgey.discard();
        // Discarding removes Eevee from the HUD at the next frame.
        assertEquals(List.of("Player facing: south", "Zombie: 4 blocks south"), frame());
        assertNull(IvSyncStore.get(eevee.method_5628()));
        assertNull(IvSyncStore.get(pidgey.method_5628()));

        mc.disconnect();
        // The disconnect also clears Ditto's entry, which no removal from the level would have
        // reached.
        assertNull(IvSyncStore.get(ditto.method_5628()));
        mc.field_1687 = level;
        mc.field_1724 = player;
        frame();
        // After reconnecting to the same level and player, the zombie is announced again, because
        // the disconnect forgot that it had been announced.
        assertEquals(2, Collections.frequency(player.chat, "Zombie detected!"));
    }
}
