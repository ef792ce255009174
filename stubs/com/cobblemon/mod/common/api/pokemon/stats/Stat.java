// Stand-in for Cobblemon's Stat: the six stats that have IVs.
package com.cobblemon.mod.common.api.pokemon.stats;

public enum Stat {
    HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED
}
