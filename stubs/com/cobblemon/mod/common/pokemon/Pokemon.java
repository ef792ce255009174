// Stand-in for Cobblemon's Pokemon: species, form, aspects (such as "shiny"), IVs and level.
package com.cobblemon.mod.common.pokemon;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Pokemon {
    private final Species species;
    private final Set<String> aspects = new HashSet<>();
    /**
     * The default form here has no aspects, whereas Cobblemon starts a Pokemon in its species'
     * standard form.
     */
    private FormData form = new FormData(List.of());
    private IVs ivs = new IVs();
    private int level = 1;

    public Pokemon(Species species) {
        this.species = species;
    }

    public Species getSpecies() {
        return species;
    }

    /**
     * This stub reads a plain flag on the species, whereas Cobblemon decides legendary status from
     * the species' labels.
     */
    public boolean isLegendary() {
        return species.legendary();
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public FormData getForm() {
        return form;
    }

    public void setForm(FormData form) {
        this.form = form;
    }

    public IVs getIvs() {
        return ivs;
    }

    public void setIvs(IVs ivs) {
        this.ivs = ivs;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
