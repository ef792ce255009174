/*
 * Holds the mod's settings. ConfigData is loaded from and saved to a JSON file through a YACL
 * handler, then copied into public static fields that other code reads directly. load() reads the
 * file and calls apply. The settings screen edits the handler's ConfigData instance in place and,
 * on save, writes the file and calls apply again. apply normalizes the tracked-name list, narrows
 * doubles to floats, raises the loaded and dirtyConfig flags, and then asks
 * CobbleSpawnTrackerClient to drop entities that no longer qualify.
 */
package com.landabex.cobble_spawn_tracker;

import com.mojang.logging.LogUtils;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.ListOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import java.util.ArrayList;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

import org.slf4j.Logger;

public class CobbleSpawnTrackerConfig {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final String LOG_PREFIX = "[CobbleSpawnTracker]: ";

    /**
     * Single handler owning the ConfigData instance. Its Gson serializer writes
     * cobble_spawn_tracker.json in the directory PlatformHelper.getConfigDir returns, as plain
     * JSON since JSON5 is off. load and the screen's save both go through it, so they share one
     * instance.
     */
    private static final ConfigClassHandler<ConfigData> HANDLER = ConfigClassHandler.createBuilder(ConfigData.class)
            .id(class_2960.method_60655(CobbleSpawnTracker.MODID, "config"))
            .serializer(config -> GsonConfigSerializerBuilder.create(config)
                    .setPath(PlatformHelper.getConfigDir().resolve("cobble_spawn_tracker.json"))
                    .setJson5(false)
                    .build())
            .build();

    /**
     * Turns true only when apply reaches its end, and stays false if every load has failed.
     */
    public static boolean loaded = false;
    /**
     * Raised on every apply so readers can notice new settings; nothing in this class resets it.
     */
    public static boolean dirtyConfig = false;

    // ---- Public runtime fields ----
    public static Set<String> entityNameSet;
    /**
     * These mirror ConfigData as of the latest apply and hold Java defaults (false, 0, 0.0f) until
     * the first one.
     */
    public static boolean showCurrentFacing;
    public static boolean showInterCardinals;
    public static boolean showMobOutline;
    public static boolean showSystemTextOnDiscovery;
    public static boolean showTrackerList;
    public static float   trackerXLocation;
    public static float   trackerYLocation;
    public static float   trackerYSpacing;
    public static int     trackerVertDistThreshold;
    public static int     trackerHorzMax;
    public static int     trackerVertMax;
    public static boolean sortByDistance;
    public static boolean hideDuringScreens;
    public static int     trackerMaxEntityCount;
    public static float   trackerTextScale;
    public static boolean trackerAutoShowShiny;
    public static boolean trackerAutoShowLegendary;
    public static boolean autoTrackUncaught;
    public static boolean showPokemonLevel;
    public static boolean alwaysShowIvPercent;
    public static int     averageIvThreshold;
    public static int     perfectIvCount;
    public static boolean trackerHideOwnedPokemon;
    public static boolean stopTrackingAcrossDimensions;
    public static boolean playSoundOnDiscovery;

    /**
     * Reads the file into the handler's instance, then publishes it into the static fields.
     */
    public static void load() {
        try {
            HANDLER.load();
            apply(HANDLER.instance());
        } catch (Exception ex) {
            LOGGER.error(LOG_PREFIX + "Error loading config", ex);
        }
    }

    /**
     * Copies a ConfigData snapshot into the static fields; it runs after every load and after
     * every save from the screen.
     */
    private static void apply(ConfigData d) {
        // Null and blank names are dropped and the rest lowercased into a set, so duplicates
        // merge: ["Pikachu", "", null, "pikachu"] gives {"pikachu"}. Names are not trimmed, so "
        // Eevee" becomes " eevee".
        entityNameSet = d.nameList.stream()
                .filter(s -> s != null && !s.isBlank())
                .map(String::toLowerCase)
                .collect(Collectors.toSet());
        showCurrentFacing           = d.showCurrentFacing;
        showInterCardinals          = d.showInterCardinals;
        showMobOutline              = d.showMobOutline;
        showSystemTextOnDiscovery   = d.showSystemTextOnDiscovery;
        showTrackerList             = d.showTrackerList;
        // Screen position, spacing and scale are stored as doubles and narrowed to float here.
        trackerXLocation            = (float) d.trackerScreenX;
        trackerYLocation            = (float) d.trackerScreenY;
        trackerYSpacing             = (float) d.trackerYSpacing;
        trackerVertDistThreshold    = d.trackerVerticalDistanceThreshold;
        trackerHorzMax              = d.maxHorizontalTrackDistance;
        trackerVertMax              = d.maxVerticalTrackDistance;
        sortByDistance              = d.trackerSortByDistance;
        hideDuringScreens           = d.trackerHideDuringScreens;
        trackerMaxEntityCount       = d.trackerMaxEntityCount;
        trackerTextScale            = (float) d.trackerTextScale;
        trackerAutoShowShiny        = d.trackerAutoShowShiny;
        trackerAutoShowLegendary    = d.trackerAutoShowLegendary;
        autoTrackUncaught           = d.autoTrackUncaught;
        showPokemonLevel            = d.showPokemonLevel;
        alwaysShowIvPercent         = d.alwaysShowIvPercent;
        averageIvThreshold          = d.averageIvThreshold;
        perfectIvCount              = d.perfectIvCount;
        trackerHideOwnedPokemon     = d.trackerHideOwnedPokemon;
        stopTrackingAcrossDimensions = d.trackerStopTrackingAcrossDimensions;
        playSoundOnDiscovery         = d.playSoundOnDiscovery;
        // Both flags are set after every field is assigned, just before cleanup runs against the
        // new values.
        dirtyConfig = true;
        loaded = true;
        // Drop any entities that are no longer tracked under the new settings.
        CobbleSpawnTrackerClient.cleanupUntrackedEntities();
    }

    public static class_437 createConfigScreen(class_437 parent) {
        // Every option reads and writes this live instance directly, so screen edits change
        // ConfigData while the static fields change only when save runs apply.
        ConfigData c = HANDLER.instance();

        // Editable list of names; the first binding argument is the empty list the option resets
        // to.
        ListOption<String> nameList = ListOption.<String>createBuilder()
                .name(class_2561.method_43470("Tracked names"))
                .description(OptionDescription.of(class_2561.method_43470("Pokemon display names to always track (case-insensitive).")))
                .binding(new ArrayList<>(), () -> c.nameList, v -> c.nameList = new ArrayList<>(v))
                .controller(StringControllerBuilder::create)
                .initial("")
                .build();

        ConfigCategory tracking = ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Tracking"))
                .group(nameList)
                .option(bool("Auto-track shiny", true,
                        () -> c.trackerAutoShowShiny, v -> c.trackerAutoShowShiny = v))
                .option(bool("Auto-track legendary", true,
                        () -> c.trackerAutoShowLegendary, v -> c.trackerAutoShowLegendary = v))
                .option(Option.<Boolean>createBuilder()
                        .name(class_2561.method_43470("Auto-track Uncaught Pokemon"))
                        .description(OptionDescription.of(class_2561.method_43470(
                                "Track any Pokemon the player has never caught (its Pokedex entry is not yet \"caught\").")))
                        .binding(false, () -> c.autoTrackUncaught, v -> c.autoTrackUncaught = v)
                        .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                        .build())
                .option(ivOption("Average IV threshold",
                        "(REQUIRES SERVER INSTALL) Track any Pokemon whose average IV percentage is "
                                + "at or above this value (100 = perfect 6/6 IVs). Set to 0 to disable.",
                        0, 0, 100, () -> c.averageIvThreshold, v -> c.averageIvThreshold = v))
                .option(ivOption("Perfect IV count",
                        "(REQUIRES SERVER INSTALL) Track any Pokemon that has at least this many "
                                + "perfect (31) individual IVs. Set to 0 to disable.",
                        0, 0, 6, () -> c.perfectIvCount, v -> c.perfectIvCount = v))
                .option(bool("Hide owned Pokemon", true,
                        () -> c.trackerHideOwnedPokemon, v -> c.trackerHideOwnedPokemon = v))
                .option(bool("Stop tracking across dimensions", true,
                        () -> c.trackerStopTrackingAcrossDimensions,
                        v -> c.trackerStopTrackingAcrossDimensions = v))
                .option(intField("Max horizontal track distance", 99999, 0,
                        () -> c.maxHorizontalTrackDistance, v -> c.maxHorizontalTrackDistance = v))
                .option(intField("Max vertical track distance", 99999, 0,
                        () -> c.maxVerticalTrackDistance, v -> c.maxVerticalTrackDistance = v))
                .build();

        ConfigCategory display = ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Display"))
                .option(bool("Show tracker list", true,
                        () -> c.showTrackerList, v -> c.showTrackerList = v))
                .option(bool("Show player facing", true,
                        () -> c.showCurrentFacing, v -> c.showCurrentFacing = v))
                .option(bool("Show inter-cardinal directions", true,
                        () -> c.showInterCardinals, v -> c.showInterCardinals = v))
                .option(bool("Show mob outline", true,
                        () -> c.showMobOutline, v -> c.showMobOutline = v))
                .option(bool("Show Pokemon level", false,
                        () -> c.showPokemonLevel, v -> c.showPokemonLevel = v))
                .option(bool("Hide during screens", false,
                        () -> c.trackerHideDuringScreens, v -> c.trackerHideDuringScreens = v))
                .option(bool("Sort by distance", true,
                        () -> c.trackerSortByDistance, v -> c.trackerSortByDistance = v))
                .option(Option.<Boolean>createBuilder()
                        .name(class_2561.method_43470("Always show IV%"))
                        .description(OptionDescription.of(class_2561.method_43470(
                                "(REQUIRES SERVER INSTALL) Show the IV% on every tracked Pokemon, "
                                        + "regardless of the Average IV threshold.")))
                        .binding(false, () -> c.alwaysShowIvPercent, v -> c.alwaysShowIvPercent = v)
                        .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                        .build())
                .option(intSlider("Vertical distance threshold", 3, 0, 64,
                        () -> c.trackerVerticalDistanceThreshold,
                        v -> c.trackerVerticalDistanceThreshold = v))
                .option(intField("Max entity count (0 = unlimited)", 0, 0,
                        () -> c.trackerMaxEntityCount, v -> c.trackerMaxEntityCount = v))
                .option(dbl("Tracker screen X", 0.12, 0.0, 1.0, 0.01,
                        () -> c.trackerScreenX, v -> c.trackerScreenX = v))
                .option(dbl("Tracker screen Y", 0.65, 0.0, 1.0, 0.01,
                        () -> c.trackerScreenY, v -> c.trackerScreenY = v))
                .option(dbl("Tracker line spacing", 0.032, -1.0, 1.0, 0.001,
                        () -> c.trackerYSpacing, v -> c.trackerYSpacing = v))
                .option(dbl("Tracker text scale", 0.7, 0.01, 2.0, 0.01,
                        () -> c.trackerTextScale, v -> c.trackerTextScale = v))
                .build();

        ConfigCategory discovery = ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Discovery"))
                .option(bool("Show system text on discovery", true,
                        () -> c.showSystemTextOnDiscovery, v -> c.showSystemTextOnDiscovery = v))
                .option(bool("Play sound on discovery", true,
                        () -> c.playSoundOnDiscovery, v -> c.playSoundOnDiscovery = v))
                .build();

        // Categories appear in the order added, and parent is handed to generateScreen as the
        // screen the settings screen belongs to.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("Cobble Spawn Tracker"))
                .save(() -> { HANDLER.save(); apply(HANDLER.instance()); })
                .category(tracking)
                .category(display)
                .category(discovery)
                .build()
                .generateScreen(parent);
    }

    /**
     * Builds a boolean option with a coloured yes/no toggle. def is the reset value, and at each
     * call site it matches the ConfigData field default.
     */
    private static Option<Boolean> bool(String name, boolean def, Supplier<Boolean> get, Consumer<Boolean> set) {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470(name))
                .binding(def, get, set)
                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                .build();
    }

    /**
     * Builds an integer slider covering min to max inclusive in steps of 1.
     */
    private static Option<Integer> intSlider(String name, int def, int min, int max,
                                             Supplier<Integer> get, Consumer<Integer> set) {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470(name))
                .binding(def, get, set)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(min, max).step(1))
                .build();
    }

    /**
     * Builds an integer text field bounded only from below.
     */
    private static Option<Integer> intField(String name, int def, int min,
                                            Supplier<Integer> get, Consumer<Integer> set) {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470(name))
                .binding(def, get, set)
                .controller(opt -> IntegerFieldControllerBuilder.create(opt).min(min))
                .build();
    }

    /**
     * Builds the same slider as intSlider but adds a description line; it is used for the two IV
     * thresholds.
     */
    private static Option<Integer> ivOption(String name, String desc, int def, int min, int max,
                                            Supplier<Integer> get, Consumer<Integer> set) {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(def, get, set)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(min, max).step(1))
                .build();
    }

    /**
     * Builds a double slider from min to max that moves by the given step.
     */
    private static Option<Double> dbl(String name, double def, double min, double max, double step,
                                       Supplier<Double> get, Consumer<Double> set) {
        return Option.<Double>createBuilder()
                .name(class_2561.method_43470(name))
                .binding(def, get, set)
                .controller(opt -> DoubleSliderControllerBuilder.create(opt)
                        .range(min, max).step(step))
                .build();
    }
}
