// Stand-in for Cobblemon's PokemonEntity: a living entity of type cobblemon:pokemon, named after
// its species, with its Pokemon, ticks lived, level label and owner.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_7923;

public class PokemonEntity extends class_1309 {
    public static final class_1299 TYPE = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("cobblemon", "pokemon"), new class_1299("Pokemon"));

    private final Pokemon pokemon;
    private int ticksLived;
    private class_1309 owner;

    public PokemonEntity(class_638 level, Pokemon pokemon) {
        super(TYPE, level);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public int getTicksLived() {
        return ticksLived;
    }

    public int labelLevel() {
        return pokemon.getLevel();
    }

    public class_1309 method_6139() {
        return owner;
    }

    public void setOwner(class_1309 owner) {
        this.owner = owner;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470(pokemon.getSpecies().name());
    }

    /**
     * Only counts ticks lived; Cobblemon's PokemonEntity also runs Minecraft's own living-entity
     * tick.
     */
    @Override
    public void tick() {
        ticksLived++;
    }
}
