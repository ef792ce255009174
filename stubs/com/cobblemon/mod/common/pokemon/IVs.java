// Stand-in for Cobblemon's IVs: one value per stat.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

public class IVs implements Iterable<Map.Entry<Stat, Integer>> {
    private final Map<Stat, Integer> values = new EnumMap<>(Stat.class);

    /** Values in the order of Stat; stats past the given values get 0. */
    public IVs(int... values) {
        for (Stat stat : Stat.values()) {
            this.values.put(stat, stat.ordinal() < values.length ? values[stat.ordinal()] : 0);
        }
    }

    public int total() {
        return values.values().stream().mapToInt(Integer::intValue).sum();
    }

    @Override
    public Iterator<Map.Entry<Stat, Integer>> iterator() {
        return values.entrySet().iterator();
    }
}
