/*
 * Checks the rules behind tracking and display against entities placed by hand. These cover the
 * compass words for four or eight directions, the rounding of IV percent and the count of perfect
 * IVs, and how aspect prefixes are capitalised. They also cover sorting and limits of the HUD
 * list, hiding owned Pokemon, and hiding the list under screens or in another level. Each test
 * starts the game with a config made for it, and a loop restarts the game for each variant so one
 * assertion compares all outcomes.
 */
package com.landabex.cobble_spawn_tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.pokemon.FormData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

/** The rules that the tracking, the announcements and the HUD list rest on. */
class RulesTest extends GameTest {
    @Test
    void directionsInFourOrEightWordsWithUpAndDownPastTheThreshold() throws Exception {
        List<List<String>> huds = new ArrayList<>();
        for (boolean interCardinals : new boolean[] {true, false}) {
            start("{\"nameList\":[\"ant\",\"bat\",\"cow\"],\"showInterCardinals\":" + interCardinals + "}");
            // This view lies 38.7 degrees from west toward north, past the 22.5 degrees at which
            // eight directions say north-west, while four directions still say west.
            player.view = new class_243(-1, 0, -0.8);
            // Ant lies sqrt(181), about 13.45, blocks away horizontally at 42 degrees from east
            // toward north. That reads north-east in eight directions and east in four, and its 2
            // blocks of height are left unstated while 4 and 6 are stated.
            spawn(mob("Ant"), 10, 2, -9);
            spawn(mob("Bat"), 0, -6, 10);
            spawn(mob("Cow"), -12, 4, 0);
            huds.add(frame());
        }
        // Lines come nearest first by horizontal distance: Bat at 10, Cow at 12, Ant at 13.
        assertEquals(List.of(
                List.of("Player facing: north-west", "Bat: 10 blocks south, 6 blocks down",
                        "Cow: 12 blocks west, 4 blocks up", "Ant: 13 blocks north-east"),
                List.of("Player facing: west", "Bat: 10 blocks south, 6 blocks down",
                        "Cow: 12 blocks west, 4 blocks up", "Ant: 13 blocks east")), huds);
    }

    @Test
    void ivPercentIsRoundedBeforeTheThresholdAndPerfectIvsAreCounted() throws Exception {
        start("{\"averageIvThreshold\":81,\"perfectIvCount\":3}");
        // 150 of 186 is 80.6%, which rounds to 81 and passes. Zubat's 149 gives 80.1%, which
        // rounds to 80 and fails.
        spawn(pokemon("Abra", 30, 30, 30, 30, 30, 0), 0, 0, 3);
        spawn(pokemon("Zubat", 30, 30, 30, 30, 29, 0), 0, 0, 4);
        // Three perfect 31s meet the count of 3, although the 93 of 186, 50%, is far under the
        // threshold, so the tag shows the count.
        spawn(pokemon("Ditto", 31, 31, 31), 0, 0, 5);
        // Onix has only two perfect IVs and about 66%, so it meets neither rule.
        spawn(pokemon("Onix", 31, 31, 30, 30), 0, 0, 6);
        // IV rules need IVs synced from the server, so nothing IV-based is listed without this.
        level.method_18112().forEach(server::startTracking);
        assertEquals(List.of("Player facing: south", "Abra: 3 blocks south [81% IV]", "Ditto: 5 blocks south [3/6 IV]"),
                frame());
    }

    @Test
    void aspectPrefixCapitalisesEachWordOfEachAspect() throws Exception {
        start(null);
        // Hyphens and underscores split words, empty words are dropped, and an aspect of only "_"
        // adds nothing, which turns "galar--form_x" into Galar Form X.
        spawn(shiny("Zigzagoon"), 0, 0, 3).getPokemon().setForm(new FormData(List.of("galar--form_x", "_")));
        frame();
        assertEquals(List.of("Shiny Galar Form X Zigzagoon detected!"), player.chat);
    }

    @Test
    void listIsSortedByDistanceThenNameOrByNameAndLimitedInCountAndRange() throws Exception {
        List<List<String>> huds = new ArrayList<>();
        // The first variant cuts a distance-sorted list at four entries. The second sorts by name
        // with the default count, which the six lines shown fit within.
        for (String order : List.of("\"trackerMaxEntityCount\":4", "\"trackerSortByDistance\":false")) {
            start("{\"nameList\":[\"ant\",\"bat\",\"cow\",\"dog\",\"edge\",\"eel\",\"far\",\"high\"],"
                    + "\"maxHorizontalTrackDistance\":20,\"maxVerticalTrackDistance\":5," + order + "}");
            spawn(mob("Eel"), 0, 0, -5);
            spawn(mob("Dog"), -5, 0, 0);
            spawn(mob("Bat"), 5, 0, 0);
            spawn(mob("Ant"), 0, 0, 5);
            spawn(mob("Cow"), 3, 0, 0);
            // Edge lies exactly at the 20-block horizontal limit and is kept. Far at 21 is
            // dropped, and so is High at 6 up, past the vertical limit of 5.
            spawn(mob("Edge"), 0, 0, -20);
            spawn(mob("Far"), 21, 0, 0);
            spawn(mob("High"), 0, 6, 1);
            huds.add(frame());
        }
        // With distance sorting, ties at 5 blocks fall back to name order: Ant, Bat, Dog, then
        // Eel, whom the limit of four cuts off.
        assertEquals(List.of(
                List.of("Player facing: south", "Cow: 3 blocks east", "Ant: 5 blocks south", "Bat: 5 blocks east",
                        "Dog: 5 blocks west"),
                List.of("Player facing: south", "Ant: 5 blocks south", "Bat: 5 blocks east", "Cow: 3 blocks east",
                        "Dog: 5 blocks west", "Edge: 20 blocks north", "Eel: 5 blocks north")), huds);
    }

    @Test
    void ownedPokemonAreNeitherListedNorAnnouncedWhileHidden() throws Exception {
        List<List<String>> seen = new ArrayList<>();
        for (boolean hide : new boolean[] {true, false}) {
            start("{\"trackerHideOwnedPokemon\":" + hide + "}");
            // setOwner makes the player this Pikachu's owner, so the run tests how an owned
            // Pokemon is handled.
            spawn(shiny("Pikachu"), 0, 0, 4).setOwner(player);
            seen.add(frame());
            // The chat list is added by reference. It stays this run's list because the next start
            // makes a new player.
            seen.add(player.chat);
        }
        // When hidden, the Pokemon gives neither a HUD line nor chat. When shown, it gives both,
        // with its shiny prefix.
        assertEquals(List.of(List.of(), List.of(),
                List.of("Player facing: south", "Shiny Pikachu: 4 blocks south"), List.of("Shiny Pikachu detected!")), seen);
    }

    @Test
    void listHidesDuringScreensAndInOtherDimensionsAndOutlinesFollowTheConfig() throws Exception {
        start("{\"nameList\":[\"zombie\"],\"trackerHideDuringScreens\":true}");
        class_1309 zombie = spawn(mob("Zombie"), 0, 0, 5);
        // Two lines: the facing line and the zombie's line.
        assertEquals(2, frame().size());
        // Outlines are on by default, so the tracked zombie's method_5795(6) becomes true.
        assertTrue(zombie.method_5795(6));
        // With trackerHideDuringScreens on, any open screen empties the HUD.
        mc.method_1507(new class_437(class_2561.method_43470("Inventory")) { });
        assertEquals(List.of(), frame());
        mc.method_1507(null);
        // A new client level, with the player left in the old one, makes the list draw nothing.
        mc.field_1687 = new class_638();
        assertEquals(List.of(), frame());

        start("{\"nameList\":[\"zombie\"],\"showMobOutline\":false}");
        zombie = spawn(mob("Zombie"), 0, 0, 5);
        // Set by hand to show that with showMobOutline off, the next frame clears it while the
        // zombie stays listed.
        zombie.method_5729(6, true);
        assertEquals(2, frame().size());
        assertFalse(zombie.method_5795(6));
    }
}
