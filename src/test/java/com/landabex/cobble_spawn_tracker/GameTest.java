/*
 * Gives each game test one session at a time. start disconnects any earlier session, rewrites or
 * deletes the config file, relaunches the loader and puts a fresh level and player into the
 * client. mob, pokemon and spawn all use the current level, so they must come after start. frame
 * advances one tick and renders one HUD frame. disconnect runs after every test so no session
 * carries over.
 */
package com.landabex.cobble_spawn_tracker;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;

/**
 * Plays the game's part: writes the config file, starts the game with the mod, joins a level with
 * a player at the origin looking south, and runs ticks with HUD frames.
 */
abstract class GameTest {
    /**
     * Resolved once from the loader's config directory, the same place the mod reads its file
     * from.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("cobble_spawn_tracker.json");

    /**
     * Under JUnit's default lifecycle, each test method gets a new instance, so this server is
     * never shared between tests.
     */
    final class_3222 server = new class_3222();
    class_310 mc;
    class_638 level;
    class_746 player;

    /** Starts the game afresh with this config file, or with none for null. */
    void start(String configJson) throws Exception {
        // Lets one test call start more than once, as the loops in RulesTest do, without the old
        // session leaking in.
        disconnect();
        Files.createDirectories(CONFIG.getParent());
        // Deleting the file makes a null config mean that no file exists, which gives the
        // defaults.
        Files.deleteIfExists(CONFIG);
        if (configJson != null) {
            Files.writeString(CONFIG, configJson);
        }
        // Launches after the file is written, so the mod reads the new file at startup.
        FabricLoader.launch();
        mc = class_310.method_1551();
        mc.field_1687 = level = new class_638();
        mc.field_1724 = player = new class_746(level);
    }

    @AfterEach
    void disconnect() {
        // mc is null when a test ended before calling start.
        if (mc != null) {
            mc.disconnect();
        }
    }

    /**
     * Registers the type under minecraft: plus the lowercased name, so "Zombie" becomes
     * minecraft:zombie while keeping "Zombie" as its display name.
     */
    class_1309 mob(String name) {
        class_1299 type = class_2378.method_10230(class_7923.field_41177,
                class_2960.method_60655("minecraft", name.toLowerCase()), new class_1299(name));
        return new class_1309(type, level);
    }

    /**
     * Builds a non-legendary Pokemon whose missing IVs become 0, without adding it to the level.
     */
    PokemonEntity pokemon(String species, int... ivs) {
        Pokemon pokemon = new Pokemon(new Species(species, false));
        pokemon.setIvs(new IVs(ivs));
        return new PokemonEntity(level, pokemon);
    }

    PokemonEntity shiny(String species) {
        PokemonEntity entity = pokemon(species);
        entity.getPokemon().getAspects().add("shiny");
        return entity;
    }

    <E extends class_1297> E spawn(E entity, double x, double y, double z) {
        // Sets the position before adding, so the level receives the entity already in place;
        // returns it with the type that was passed in.
        entity.setPos(x, y, z);
        return level.addEntity(entity);
    }

    /** One tick, then one HUD frame: what it drew. */
    List<class_332.Drawn> drawnFrame() {
        // Ticks before rendering, so the mod's end-of-tick work is done before the HUD is drawn.
        mc.tick();
        return mc.renderHud().drawn;
    }

    /** One tick, then one HUD frame: the text lines it drew. */
    List<String> frame() {
        // Keeps only each line's text and drops its colours, position and scale.
        return drawnFrame().stream().map(class_332.Drawn::text).toList();
    }
}
