/*
 * Runs one scripted session from start to finish. It launches the loader and puts a level and a
 * player into the client singleton. It then spawns five Pokemon and a zombie, has the server start
 * tracking each, runs two ticks and prints every HUD line with its colours, position and scale.
 * After that it prints the gathered chat and sounds, presses F8, prints the config screen's title
 * and categories, closes the screen and disconnects. The level and player must be in place before
 * anything is spawned or ticked.
 */
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Plays the game's part for one short session with the mod: starts it through fabric.mod.json,
 * joins a world with a few Pokemon and a zombie, runs ticks with HUD frames, presses F8 and
 * disconnects, printing what the player sees. The game folder is example/, so the config file is
 * example/config/cobble_spawn_tracker.json.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Must be set before launch for the game folder, and so the config file, to be under
        // example/.
        System.setProperty("stub.gameDir", "example");
        FabricLoader.launch();

        class_310 mc = class_310.method_1551();
        class_638 level = new class_638();
        class_746 player = new class_746(level);
        mc.field_1687 = level;
        mc.field_1724 = player;
        // Looking along negative z, which the HUD reports as facing north.
        player.view = new class_243(0, 0, -1);

        // The IVs sum to 167 of 186, about 89.8%, which shows as 90%, and three of them are
        // perfect.
        Pokemon vulpix = pokemon("Vulpix", false, 31, 31, 31, 25, 25, 24);
        vulpix.getAspects().add("shiny");
        vulpix.setForm(new FormData(List.of("alolan")));
        vulpix.setLevel(20);
        Pokemon pikachu = pokemon("Pikachu", false);
        pikachu.getAspects().add("shiny");
        // Vulpix at (8.5, 5, -8.5) lies about 12.02 blocks away horizontally and 5 up. The Eevee
        // IVs sum to 158 of 186, about 85%. The Rattata's sum of 30 meets no IV rule.
        List<class_1309> entities = List.of(
                spawn(new PokemonEntity(level, vulpix), 8.5, 5, -8.5),
                spawn(new PokemonEntity(level, pokemon("Mewtwo", true)), -20, 0, 3),
                spawn(new PokemonEntity(level, pokemon("Eevee", false, 31, 30, 27, 25, 24, 21)), 4, 0, 2),
                spawn(new PokemonEntity(level, pikachu), 1, 0, 1),
                spawn(new PokemonEntity(level, pokemon("Rattata", false, 5, 5, 5, 5, 5, 5)), 0, 0, 9),
                spawn(new class_1309(class_2378.method_10230(class_7923.field_41177,
                        class_2960.method_60655("minecraft", "zombie"), new class_1299("Zombie")), level), 0, 1, 6));
        ((PokemonEntity) entities.get(3)).setOwner(player);

        class_3222 server = new class_3222();
        // Only Pokemon get IVs synced to the client on tracking; the zombie gets none.
        entities.forEach(server::startTracking);
        // An entity is announced only after it has lived a tick, so the first frame already
        // carries the announcements. The second tick shows nothing is announced twice.
        for (int tick = 1; tick <= 2; tick++) {
            mc.tick();
            System.out.println("HUD, tick " + tick + ":");
            for (class_332.Drawn line : mc.renderHud().drawn) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < line.parts().size(); i++) {
                    // %06X pads each colour to six hex digits, so 0x55FF55 prints as [#55FF55]
                    // ahead of its part.
                    text.append(String.format("[#%06X]%s", line.colours().get(i), line.parts().get(i)));
                }
                // Positions are rounded to whole pixels and the scale to two decimals, for example
                // 0.70.
                System.out.printf("  at (%.0f, %.0f) scale %.2f: %s%n", line.x(), line.y(), line.scale(), text);
            }
        }
        System.out.println("Chat:");
        player.chat.forEach(line -> System.out.println("  " + line));
        System.out.println("Sounds:");
        player.sounds.forEach(sound -> System.out.println("  " + sound));

        // 297 is GLFW's key code for F8; the mod sees the press during the next tick, hence the
        // tick that follows.
        class_304.press(297);
        mc.tick();
        // The cast holds only because no other screen was open, since F8 opens nothing over an
        // open screen.
        YACLScreen screen = (YACLScreen) mc.field_1755;
        System.out.println("F8 opens: " + screen.method_25440().getString());
        screen.config.categories().forEach(category -> System.out.println("  " + category.name().getString()
                + ": " + category.options().size() + " options"));
        mc.method_1507(null);
        mc.disconnect();
        System.out.println("Disconnected.");
    }

    /**
     * Also marks the species as caught in the client Pokedex, so a rule for uncaught species never
     * picks these up. Missing IVs default to 0.
     */
    private static Pokemon pokemon(String species, boolean legendary, int... ivs) {
        Pokemon pokemon = new Pokemon(new Species(species, legendary));
        pokemon.setIvs(new IVs(ivs));
        CobblemonClient.INSTANCE.getClientPokedexData()
                .setKnowledge(pokemon.getSpecies().getResourceIdentifier(), PokedexEntryProgress.CAUGHT);
        return pokemon;
    }

    /**
     * Sets the position before adding, so the entity enters its level already in place. The entity
     * is added to the level that method_37908 returns.
     */
    private static class_1309 spawn(class_1309 entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        return entity.method_37908().addEntity(entity);
    }
}
