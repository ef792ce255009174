package com.landabex.cobble_spawn_tracker;

import dev.isxander.yacl3.config.v2.api.SerialEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Serialized form of the config. Each field name is its JSON key, so renaming a field stops saved
 * values under the old key from being read.
 */
public class ConfigData {

    /**
     * Initializers give the values used before any file exists, and must match the defaults in
     * createConfigScreen.
     */
    @SerialEntry public List<String> nameList = new ArrayList<>();

    @SerialEntry public boolean showCurrentFacing            = true;
    @SerialEntry public boolean showInterCardinals           = true;
    @SerialEntry public boolean showMobOutline               = true;
    @SerialEntry public boolean showSystemTextOnDiscovery    = true;
    @SerialEntry public boolean showTrackerList              = true;
    @SerialEntry public double  trackerScreenX               = 0.12;
    @SerialEntry public double  trackerScreenY               = 0.65;
    @SerialEntry public double  trackerYSpacing              = 0.032;
    @SerialEntry public int     trackerVerticalDistanceThreshold = 3;
    @SerialEntry public int     maxHorizontalTrackDistance   = 99999;
    @SerialEntry public int     maxVerticalTrackDistance     = 99999;
    @SerialEntry public boolean trackerSortByDistance        = true;
    @SerialEntry public boolean trackerHideDuringScreens     = false;
    @SerialEntry public int     trackerMaxEntityCount        = 0;
    @SerialEntry public double  trackerTextScale             = 0.7;
    @SerialEntry public boolean trackerAutoShowShiny         = true;
    @SerialEntry public boolean trackerAutoShowLegendary     = true;
    @SerialEntry public boolean autoTrackUncaught            = false;  // auto-track Pokemon never yet caught
    @SerialEntry public boolean showPokemonLevel             = false;  // show Pokemon level in tracker
    @SerialEntry public boolean alwaysShowIvPercent          = false;  // show the IV% on every tracked Pokemon
    @SerialEntry public int     averageIvThreshold           = 0;      // track >= this avg IV%  (0 = disabled)
    @SerialEntry public int     perfectIvCount              = 0;      // track >= this many perfect IVs (0 = disabled)
    @SerialEntry public boolean trackerHideOwnedPokemon      = true;   // hide tracker entries for caught (owned) Pokemon
    @SerialEntry public boolean trackerStopTrackingAcrossDimensions = true; // remove tracked Pokemon you have left the dimension of
    @SerialEntry public boolean playSoundOnDiscovery          = true;   // play a sound when a Pokemon is discovered
}
