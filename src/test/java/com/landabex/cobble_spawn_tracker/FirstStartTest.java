/*
 * Checks that a config file holding broken JSON at the first start is reported and then tracks
 * nothing. Stderr is captured into a buffer only around start and is always restored in finally.
 * After that, a zombie named in the broken file produces neither HUD lines nor chat.
 */
package com.landabex.cobble_spawn_tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The first start of the game, in a JVM of its own: no config has been applied before it. */
class FirstStartTest extends GameTest {
    @Test
    void brokenConfigFileIsLoggedAndNothingIsTracked() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // The JSON lacks its closing bracket and brace, so reading it fails.
            start("{\"nameList\": [\"zombie\"");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Error loading config"), log::toString);
        spawn(mob("Zombie"), 0, 0, 5);
        // An empty frame means even the facing line is absent, which happens when nothing is
        // tracked.
        assertEquals(List.of(), frame());
        assertEquals(List.of(), player.chat);
    }
}
