/*
 * Client-side tracker that scans every loaded living entity each tick and decides whether to track
 * it. An entity qualifies if it is shiny, legendary, uncaught or has high IVs (each only when its
 * setting is on), or if its lowercased name is in the configured name set. clientTick and
 * processEntity fill four collections keyed by entity: the tracked set, the name cache, the
 * newly-added flags and the ShinyInfo map. untrackEntity removes an entity from all four together,
 * and onClientLogout clears them. Each frame, renderTracker announces newly tracked entities once,
 * draws the HUD list with distance and compass direction, and untracks entities that are gone.
 */
package com.landabex.cobble_spawn_tracker;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_7923;
import net.minecraft.class_8828;

import org.slf4j.Logger;

public class CobbleSpawnTrackerClient {

  private static final String SHINY = "shiny";
  private static final String POKEMON = "pokemon";
  private static final String COBBLEMON = "cobblemon";
  private static final String DOWN = "down";
  private static final String UP = "up";
  private static final String NULL = "(null)";
  private static final String SOUTH_WEST = "south-west";
  private static final String SOUTH_EAST = "south-east";
  private static final String NORTH_WEST = "north-west";
  private static final String NORTH_EAST = "north-east";
  private static final String WEST = "west";
  private static final String SOUTH = "south";
  private static final String EAST = "east";
  private static final String NORTH = "north";
  private static final int COLOR_DEFAULT = 0xFFFFFF;  // white
  private static final int COLOR_IV = 0x88CCFF;       // light blue
  private static final int COLOR_LEVEL = 0x55FF55;    // green
  
  private static final Logger LOGGER = LogUtils.getLogger();
  
  private static final CobbleCompat cobble = new CobbleCompat();
  
  public static final class_304 OPEN_CONFIG_KEY = new class_304("key.cobble_spawn_tracker.open_config",
      class_3675.class_307.field_1668, 297, "key.categories.cobble_spawn_tracker");  // 297 = F8
  
  public static void loadConfig() {
    CobbleSpawnTrackerConfig.load();
  }
  
  /**
   * Loops until the key reports no further press, and opens the config screen only when no screen
   * is already showing.
   */
  public static void clientTick(class_310 mc) {
    while (OPEN_CONFIG_KEY.method_1436()) {
      if (mc.field_1755 == null) {
        mc.method_1507(CobbleSpawnTrackerConfig.createConfigScreen(null));
      }
    }
    
    // processEntity reads config fields, so scanning waits until the config has been loaded.
    if (!CobbleSpawnTrackerConfig.loaded) {
      return;
    }
    
    if (mc.field_1724 != null && mc.field_1687 != null) {
      // Every living entity is re-checked every tick, but processEntity stores and flags an entity
      // only on the first tick it qualifies.
      for (class_1297 entity : mc.field_1687.method_18112()) {
        if (entity instanceof class_1309 living) {
          processEntity(living);
        }
      }
    }
    // Every entity seen is cached, so one that has left the world is untracked and forgotten here,
    // tracked or not, even while the list is not drawn.
    cachedDisplayNames.keySet().stream().filter(class_1297::method_31481).toList()
        .forEach(CobbleSpawnTrackerClient::untrackEntity);
  }
  
  /**
   * A set, so an entity is tracked at most once however many ticks it qualifies.
   */
  private static Set<class_1297> trackedEntities = new HashSet<>();
  /**
   * Filled for every living entity processed, tracked or not, which makes it the collection that
   * clientTick checks for departed entities.
   */
  private static Map<class_1297, String> cachedDisplayNames = new HashMap<>();
  /**
   * TRUE until renderTracker has announced the entity, and the list stays hidden while it is TRUE.
   * Set back to FALSE after the announcement, so each tracked entity is announced once.
   */
  private static Map<class_1297, Boolean> newlyAdded = new HashMap<>();
  /**
   * Reasons captured on the tick an entity was first tracked. They are used for the announcement
   * and never refreshed.
   */
  private static Map<class_1297,ShinyInfo> shinyInfo = new HashMap<>();
  
  /**
   * The name is read once and cached. Later changes to an entity's name are not seen until it is
   * untracked and its entry removed.
   */
  private static String getDisplayName(class_1297 e) {
    String cached = cachedDisplayNames.get(e);
    if (cached == null) {
      cached = e.method_5476().getString();
      cachedDisplayNames.put(e, cached);
    }
    return cached;
  }
  
  /**
   * Reads the aspects of the form, not the Pokémon's own aspect set that the shiny check uses.
   * Each non-empty formatted aspect is followed by a space, so the result can be put directly
   * before the name: aspects ["alolan"] give "Alolan ". Returns "" when there is no form or no
   * aspects.
   */
  private static String getAspectPrefix(Pokemon p) {
    FormData form = p.getForm();
    if (form == null) {
      return "";
    }
    List<String> aspects = form.getAspects();
    if (aspects == null || aspects.isEmpty()) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (String aspect : aspects) {
      if (aspect != null && !aspect.isEmpty()) {
        String formatted = formatAspect(aspect);
        if (!formatted.isEmpty()) {
          sb.append(formatted).append(" ");
        }
      }
    }
    return sb.toString();
  }
  
  /**
   * Example: "galar_region-x" becomes "Galar Region X". Repeated separators split into empty words
   * that are skipped, so "a--b" gives "A B". Input made only of separators gives "", which
   * getAspectPrefix leaves out.
   */
  private static String formatAspect(String aspect) {
    // Replace hyphens/underscores with spaces, capitalize each word
    String normalized = aspect.replace('-', ' ').replace('_', ' ');
    StringBuilder sb = new StringBuilder();
    for (String word : normalized.split(" ")) {
      if (!word.isEmpty()) {
        if (sb.length() > 0) {
          sb.append(" ");
        }
        sb.append(Character.toUpperCase(word.charAt(0)));
        if (word.length() > 1) {
          sb.append(word.substring(1));
        }
      }
    }
    return sb.toString();
  }
  
  /**
   * Drops every per-entity entry and the synced IVs, so no entity from the old world is kept
   * across a logout.
   */
  public static void onClientLogout() {
    LOGGER.debug(CobbleSpawnTrackerConfig.LOG_PREFIX + "Client logout");
    trackedEntities.clear();
    cachedDisplayNames.clear();
    newlyAdded.clear();
    shinyInfo.clear();
    IvSyncStore.clear();
  }

  /**
   * Holds every reason an entity was tracked, not only shininess. ivPercent and perfectIvCount are
   * filled only when their matching flag is set.
   */
  private static class ShinyInfo {
    boolean isTrackedShiny = false;
    boolean isTrackedLegendary = false;
    boolean isTrackedUncaught = false;
    boolean isTrackedHighIv = false;
    int ivPercent = 0;
    boolean isTrackedPerfectIvCount = false;
    int perfectIvCount = 0;
  }

  /**
   * Example: an IV total of 150 gives 150 * 100 / 186 = 80.6, which rounds to 81.
   */
  private static int getIvPercent(int ivTotal) {
    return Math.round(ivTotal * 100.0f / 186.0f); // 31 * 6 = 186 max
  }

  /**
   * Anything short of CAUGHT counts as uncaught. Without pokedex data or a species it returns
   * false, so nothing is tracked as uncaught before the data exists.
   */
  private static boolean isUncaught(Pokemon p) {
    ClientPokedexManager pokedex = CobblemonClient.INSTANCE.getClientPokedexData();
    if (pokedex == null) return false;
    Species species = p.getSpecies();
    if (species == null) return false;
    PokedexEntryProgress progress =
        pokedex.getKnowledgeForSpecies(species.getResourceIdentifier());
    return progress != PokedexEntryProgress.CAUGHT;
  }

  /**
   * A new ShinyInfo is built every tick, but it is only stored on the tick the entity is first
   * added. Entities that are not Cobblemon skip every check in this block and can qualify only by
   * name.
   */
  private static void processEntity(class_1309 living) {
    String displayNameText = getDisplayName(living);
    String displayNameLower = displayNameText.toLowerCase();
    boolean isCobble = isCobblemon(living);
    ShinyInfo si = new ShinyInfo();
    if (isCobble) {
      if (CobbleSpawnTrackerConfig.trackerAutoShowShiny) {
        // The lambda sets fields on si instead of assigning locals, because Java lambdas can
        // capture only effectively final variables.
        cobble.exec(() -> {
          if (living instanceof PokemonEntity pokemon) {
            Pokemon p = pokemon.getPokemon();
            if (p != null) {
              Set<String> aspects = p.getAspects();
              if (aspects != null && aspects.contains(SHINY)) {
                si.isTrackedShiny = true;
              }
            }
          }
        });
      }
      if (CobbleSpawnTrackerConfig.trackerAutoShowLegendary) {
        cobble.exec(() -> {
          if (living instanceof PokemonEntity pokemon) {
            Pokemon p = pokemon.getPokemon();
            if (p != null && p.isLegendary()) {
              si.isTrackedLegendary = true;
            }
          }
        });
      }
      if (CobbleSpawnTrackerConfig.autoTrackUncaught) {
        cobble.exec(() -> {
          if (living instanceof PokemonEntity pokemon) {
            Pokemon p = pokemon.getPokemon();
            if (p != null && isUncaught(p)) {
              si.isTrackedUncaught = true;
            }
          }
        });
      }
      // IVs come from IvSyncStore by entity id. If nothing is synced yet, the entity does not
      // qualify by IV this tick but may on a later one.
      if (CobbleSpawnTrackerConfig.averageIvThreshold > 0 || CobbleSpawnTrackerConfig.perfectIvCount > 0) {
        IvSyncStore.SyncedIvs synced = IvSyncStore.get(living.method_5628());
        if (synced != null) {
          if (CobbleSpawnTrackerConfig.averageIvThreshold > 0) {
            int ivPercent = getIvPercent(synced.ivTotal());
            // Example: with a threshold of 80, a total of 150 gives 81%, which passes.
            if (ivPercent >= CobbleSpawnTrackerConfig.averageIvThreshold) {
              si.isTrackedHighIv = true;
              si.ivPercent = ivPercent;
            }
          }
          if (CobbleSpawnTrackerConfig.perfectIvCount > 0 && synced.perfectIvCount() >= CobbleSpawnTrackerConfig.perfectIvCount) {
            si.isTrackedPerfectIvCount = true;
            si.perfectIvCount = synced.perfectIvCount();
          }
        }
      }
    }

    // The name match uses the lowercased display name, so entityNameSet entries must be lowercase
    // to match.
    if (si.isTrackedShiny || si.isTrackedLegendary || si.isTrackedUncaught
        || si.isTrackedHighIv || si.isTrackedPerfectIvCount
        || (CobbleSpawnTrackerConfig.entityNameSet != null && CobbleSpawnTrackerConfig.entityNameSet.contains(displayNameLower))) {
      // add returns false for an entity that is already tracked, so its stored flags and
      // announcement state are not overwritten.
      if (trackedEntities.add(living)) {
        shinyInfo.put(living, si);
        newlyAdded.put(living, Boolean.TRUE);
      }
    }
  }
  
  /**
   * Builds the message as Legendary, Shiny, aspects, name, then IV notes, e.g. "Shiny Alolan
   * Vulpix detected! (81% IV) (3/6 perfect IVs)". si may be null, which leaves out the prefixes
   * and IV notes. The debug log is written before the owned check, so owned Pokémon are logged but
   * not announced.
   */
  private static void logAndAnnounce(class_1297 e, String displayNameText, ShinyInfo si) {
    String lPrefix = "";
    String sPrefix = "";
    if (si != null) {
      if (si.isTrackedShiny) {
        sPrefix = "Shiny ";
      }
      if (si.isTrackedLegendary) {
        lPrefix = "Legendary ";
      }
    }
    // A one-element array lets the lambda hand back a value it could not assign to a captured
    // local.
    String[] aspectPrefix = {""};
    cobble.exec(() -> {
      if (e instanceof PokemonEntity pokemon) {
        Pokemon p = pokemon.getPokemon();
        if (p != null) {
          aspectPrefix[0] = getAspectPrefix(p);
        }
      }
    });
    String ivSuffix = "";
    if (si != null && si.isTrackedHighIv) {
      ivSuffix = " (" + si.ivPercent + "% IV)";
    }
    if (si != null && si.isTrackedPerfectIvCount) {
      ivSuffix += " (" + si.perfectIvCount + "/6 perfect IVs)";
    }
    String detectedString = lPrefix + sPrefix + aspectPrefix[0] + displayNameText + " detected!" + ivSuffix;
    LOGGER.debug(CobbleSpawnTrackerConfig.LOG_PREFIX + detectedString);
    // A non-null result from method_6139 counts as player-owned, and that ends the method before
    // the chat message and sound.
    if (CobbleSpawnTrackerConfig.trackerHideOwnedPokemon) {
      OwnedPokemonInfo opi = new OwnedPokemonInfo();
      cobble.exec(() -> {
        if (e instanceof PokemonEntity pokemon) {
          if (pokemon.method_6139() != null) {
            opi.isPlayerOwned = true;
          }
        }
      });
      if (opi.isPlayerOwned) {
        return;
      }
    }
    
    // The chat message and the sound are separate settings, and both go only to the local player.
    if (CobbleSpawnTrackerConfig.showSystemTextOnDiscovery) {
      class_310.method_1551().field_1724.method_43496(class_2561.method_43470(detectedString));
    }
    if (CobbleSpawnTrackerConfig.playSoundOnDiscovery) {
      class_310.method_1551().field_1724.method_5783(class_3417.field_17265, 3f, 1.5f);
    }
    
  }
  
  /**
   * Matches only the entity type id cobblemon:pokemon. The first-character checks reject most
   * other ids before the full string comparisons.
   */
  private static boolean isCobblemon(class_1309 living) {
    class_2960 loc = class_7923.field_41177.method_10221(living.method_5864());
    if (loc != null) {
      String namespace = loc.method_12836();
      String path = loc.method_12832();
      if (namespace != null && path != null) {
        return namespace.charAt(0) == 'c' &&
                path.charAt(0) == 'p' &&
                COBBLEMON.equals(namespace) &&
                POKEMON.equals(path);
      }
    }
    return false;
  }
  
  /**
   * North is -Z and east is +X, matching the names returned below.
   */
  private static class_243 NORTH_VEC = new class_243(0, 0, -1.0);
  private static class_243 EAST_VEC = new class_243(1.0, 0, 0);
  private static class_243 SOUTH_VEC = new class_243(0, 0, 1.0);
  private static class_243 WEST_VEC = new class_243(-1.0, 0, 0);
  private static class_243 UP_VEC = new class_243(0, 1.0, 0);
  private static class_243 DOWN_VEC = new class_243(0, -1.0, 0);
  
  /**
   * The diagonals are normalised to unit length, so their dot products compare fairly with the
   * cardinals.
   */
  private static class_243 NE_VEC = (new class_243(1.0, 0, -1.0)).method_1029();
  private static class_243 NW_VEC = (new class_243(-1.0, 0, -1.0)).method_1029();
  private static class_243 SE_VEC = (new class_243(1.0, 0, 1.0)).method_1029();
  private static class_243 SW_VEC = (new class_243(-1.0, 0, 1.0)).method_1029();
  
  private static List<class_243> horz = List.of(NORTH_VEC, EAST_VEC, SOUTH_VEC, WEST_VEC);
  private static List<class_243> horzInterCardinal = List.of(NORTH_VEC, EAST_VEC, SOUTH_VEC, WEST_VEC,
      NE_VEC, NW_VEC, SE_VEC, SW_VEC);
  private static List<class_243> vert = List.of(UP_VEC, DOWN_VEC);
  
  /**
   * Picks the listed vector with the largest dot product against the normalised input, which is
   * the one at the smallest angle. The y part adds nothing to these dot products, so only the
   * horizontal heading matters. Example: (1, 0, -0.3) normalises to about (0.958, 0, -0.287),
   * giving east 0.958 against north-east 0.88, so it returns "east". Because of the strict > test,
   * a tie keeps the earlier vector in the list.
   */
  private static String getVectorDirection(class_243 input, boolean interCardinal) {
    class_243 dir = input.method_1029();
    
    // Starts below -1, the lowest dot product of two unit vectors, so the first vector is always
    // taken as a starting choice.
    double dotMax = -2.0;
    class_243 chosenHorzVec = null;
    List<class_243> iterList = horz;
    if (interCardinal) {
      iterList = horzInterCardinal;
    }
    for (class_243 horzVec : iterList) {
      double dot = dir.method_1026(horzVec);
      if (dot > dotMax) {
        dotMax = dot;
        chosenHorzVec = horzVec;
      }
    }
    // Identity comparison works because chosenHorzVec is always one of these same instances.
    if (chosenHorzVec == NORTH_VEC) {
      return NORTH;
    } else if (chosenHorzVec == EAST_VEC) {
      return EAST;
    } else if (chosenHorzVec == SOUTH_VEC) {
      return SOUTH;
    } else if (chosenHorzVec == WEST_VEC) {
      return WEST;
    } else if (chosenHorzVec == NE_VEC) {
      return NORTH_EAST;
    } else if (chosenHorzVec == NW_VEC) {
      return NORTH_WEST;
    } else if (chosenHorzVec == SE_VEC) {
      return SOUTH_EAST;
    } else if (chosenHorzVec == SW_VEC) {
      return SOUTH_WEST;
    }
    return NULL;
  }
  
  /**
   * Returns "up" for positive y and "down" for negative y. At y = 0 both dot products are 0, and
   * the strict > keeps UP_VEC, which is listed first.
   */
  private static String getVerticalVectorDirection(class_243 input) {
    class_243 dir = input.method_1029();
    
    double dotMax = -2.0;
    class_243 chosenVertVec = null;
    for (class_243 vertVec : vert) {
      double dot = dir.method_1026(vertVec);
      if (dot > dotMax) {
        dotMax = dot;
        chosenVertVec = vertVec;
      }
    }
    if (chosenVertVec == UP_VEC) {
      return UP;
    } else if (chosenVertVec == DOWN_VEC) {
      return DOWN;
    }
    return NULL;
  }
  
  /**
   * Snapshot of one row of the list, rebuilt every frame. All distances are rounded to whole
   * blocks.
   */
  private static class TrackedEntity {
    class_1297 entity;
    public String name;
    public class_243 vecTo;
    public int horzDistance;
    public int vertDistance;
    public int distance;
  }
  
  /**
   * Only a non-null name set removes anything, and then it removes every tracked entity whose name
   * is not in it, including ones tracked for shininess or IVs. Such an entity is added again by
   * processEntity on a later tick and counts as newly added. The removals are collected first so
   * the set is not changed while it is being iterated.
   */
  public static void cleanupUntrackedEntities() {
    if (trackedEntities == null || trackedEntities.isEmpty()) {
      return;
    }
    
    List<class_1297> toRemove = new ArrayList<>();
    
    for (class_1297 tracked : trackedEntities) {
      String displayNameText = getDisplayName(tracked);
      String displayNameLower = displayNameText.toLowerCase();
      if (CobbleSpawnTrackerConfig.entityNameSet != null && !CobbleSpawnTrackerConfig.entityNameSet.contains(displayNameLower)) {
        toRemove.add(tracked);
      }
    }

    if (!toRemove.isEmpty()) {
      for (class_1297 e : toRemove) {
        untrackEntity(e);
      }
    }
  }
  
  private static class OwnedPokemonInfo {
    boolean isPlayerOwned = false;
  }
  
  private static class IsCobbleInfo {
    boolean isCobble = false;
    boolean canAnnounce = false;
  }
  
  /**
   * With a value of 1, a Cobblemon entity is announced only once it has lived at least one tick.
   */
  private static int ANNOUNCE_DELAY_TIME_TICKS = 1;
  
  /**
   * Runs every frame in two phases: announce newly added entities, then draw the list. The
   * announcement phase runs even when the list is hidden.
   */
  public static void renderTracker(class_332 guiGraphics) {

    if (!CobbleSpawnTrackerConfig.loaded) {
      return;
    }

    if (trackedEntities != null && !trackedEntities.isEmpty()) {
      for (class_1297 tracked : trackedEntities) {
        if (tracked instanceof class_1309 living) {
          // Cobblemon entities wait until their Pokémon data exists and they have lived long
          // enough. Other entities are announced at once. Until then the flag stays TRUE and the
          // entry is left out of the list.
          if (newlyAdded.get(tracked) != null && newlyAdded.get(tracked) == Boolean.TRUE) {
            
            IsCobbleInfo ici = new IsCobbleInfo();
            cobble.exec(() -> {
              if (tracked instanceof PokemonEntity pokemon) {
                ici.isCobble = true;
                Pokemon p = pokemon.getPokemon();
                if (p != null && pokemon.getTicksLived() >= ANNOUNCE_DELAY_TIME_TICKS) {
                  ici.canAnnounce = true;
                }
              }
            });

            if (ici.isCobble) {
              // only announce cobblemon when they are not newly spawned
              if (ici.canAnnounce) {
                ShinyInfo si = shinyInfo.get(tracked);
                logAndAnnounce(tracked, getDisplayName(tracked), si);
                newlyAdded.put(tracked, Boolean.FALSE);
              }
            } else {
              //log and announce non-cobble immediately
              ShinyInfo si = shinyInfo.get(tracked);
              logAndAnnounce(tracked, getDisplayName(tracked), si);
              newlyAdded.put(tracked, Boolean.FALSE);
            }
          }
        }
      }
    }

    
    if (!CobbleSpawnTrackerConfig.showTrackerList) {
      return;
    }
    if (CobbleSpawnTrackerConfig.hideDuringScreens) {
      if (class_310.method_1551().field_1755 != null) {
        return;
      }
    }
    
    float verticalSpacing = CobbleSpawnTrackerConfig.trackerYSpacing;
    if (trackedEntities == null || trackedEntities.isEmpty()) {
      return;
    }
    class_243 playerPos = class_310.method_1551().field_1724.method_19538();
    
    float verticalPos = CobbleSpawnTrackerConfig.trackerYLocation;
    float xPos = CobbleSpawnTrackerConfig.trackerXLocation;
    
    int guiWidth = class_310.method_1551().method_22683().method_4486();
    int guiHeight = class_310.method_1551().method_22683().method_4502();

    // Every path after this push reaches the matching pop at the end of the method.
    guiGraphics.method_51448().method_22903();
    
    float textScale = CobbleSpawnTrackerConfig.trackerTextScale;
    // Scaling about the origin would move the anchor too, so the translation of pos * (1/s - 1)
    // puts the first row back at the unscaled spot. Example: width 400, x 0.5, scale 2 gives a
    // diff of -200 and a translation of -100, and (200 - 100) * 2 = 200. The spacing between rows
    // is still scaled.
    if (textScale != 1.0f) {
      guiGraphics.method_51448().method_22905(textScale, textScale, 1);
      
      //Correct scaled text position, (xPos,yPos) location actually scales so compute difference between both non-scaled/scaled locations
      float unscaledXPos = (guiWidth * xPos);
      float scaledXPos = (guiWidth * xPos) * textScale;
      float xPixelDiff = unscaledXPos - scaledXPos;
      float unscaledYPos = (guiHeight * verticalPos);
      float scaledYPos = (guiHeight * verticalPos) * textScale;
      float yPixelDiff = unscaledYPos - scaledYPos;
      
      float positionMult = 1 / textScale;
      float xTranslate = xPixelDiff * positionMult;
      float yTranslate = yPixelDiff * positionMult;
      guiGraphics.method_51448().method_46416(xTranslate, yTranslate, 0);
    }
    
    List<TrackedEntity> trackerList = new ArrayList<>();
    
    List<class_1297> toRemove = new ArrayList<>();
    
    for (class_1297 tracked : trackedEntities) {
      // Removed entities are untracked after the loop so the set is not changed while it is being
      // iterated.
      if (tracked.method_31481()) {
        toRemove.add(tracked);
        continue;
      }
      // Entities in another world are skipped for this frame but stay tracked.
      if (CobbleSpawnTrackerConfig.stopTrackingAcrossDimensions) {
        if (tracked.method_37908() != class_310.method_1551().field_1687) {
          continue;
        }
      }
      Boolean newlyAddedBool = newlyAdded.get(tracked);
      // only show entities once they have been announced
      if (newlyAddedBool != null && newlyAddedBool == Boolean.TRUE) {
        continue;
      }
      
      OwnedPokemonInfo opi = new OwnedPokemonInfo();
      if (CobbleSpawnTrackerConfig.trackerHideOwnedPokemon) {
        cobble.exec(() -> {
          if (tracked instanceof PokemonEntity pokemon) {
            if (pokemon.method_6139() != null) {
              opi.isPlayerOwned = true;
            }
          }
        });
      }
      
      if (opi.isPlayerOwned) {
        continue;
      }
      
      class_243 entityPos = tracked.method_19538();
      // The offset runs from the player to the entity. Example: an offset of (30, -7, 40) gives
      // horizontal 50, vertical 7 and total round(50.49) = 50. Entities out of range are skipped
      // but stay tracked.
      class_243 entityVec = entityPos.method_1020(playerPos);
      int horzDistanceInteger = (int)Math.round(entityVec.method_37267());
      int vertDistanceInteger = (int)Math.abs(Math.round(entityVec.field_1351));
      int distanceInteger = (int)Math.round(entityVec.method_1033());
      
      if (horzDistanceInteger > CobbleSpawnTrackerConfig.trackerHorzMax ||
          vertDistanceInteger > CobbleSpawnTrackerConfig.trackerVertMax) {
        continue;
      }
      
      TrackedEntity te = new TrackedEntity();
      te.entity = tracked;
      te.name = getDisplayName(tracked);
      te.vecTo = entityVec;
      te.horzDistance = horzDistanceInteger;
      te.vertDistance = vertDistanceInteger;
      te.distance = distanceInteger;
      
      trackerList.add(te);
      
      // shared flag 6 is the glowing outline
      if (CobbleSpawnTrackerConfig.showMobOutline) {
        // This is set every frame for each listed entity, so a change to the setting shows on the
        // next frame.
        te.entity.method_5729(6, true);
      } else {
        te.entity.method_5729(6, false);
      }

    }
    
    // Sorts by rounded distance, with names breaking ties. A list with one entry is not sorted.
    if (!trackerList.isEmpty() && trackerList.size() > 1) {
      if (CobbleSpawnTrackerConfig.sortByDistance) {
        trackerList.sort((te1, te2) -> {
          if (te1.distance != te2.distance) {
            return te1.distance - te2.distance;
          } else {
            return te1.name.compareTo(te2.name);
          }
        });
      } else {
        trackerList.sort((te1, te2) -> { return te1.name.compareTo(te2.name); });
      }
    }

    if (trackerList == null || trackerList.isEmpty()) {
      // nothing to render
    } else {
      // The facing line is drawn above the entries and pushes them down by one row.
      if (CobbleSpawnTrackerConfig.showCurrentFacing) {
        class_243 viewVec = class_310.method_1551().field_1724.method_5828(1.0f);
        String displayText = "Player facing: " + getVectorDirection(viewVec, CobbleSpawnTrackerConfig.showInterCardinals);
        class_2561 facingLine = class_5250.method_43477(new class_8828.class_2585(displayText)).method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_DEFAULT)));
        guiGraphics.method_51439(class_310.method_1551().field_1772, facingLine, (int)(guiWidth * xPos), (int)(guiHeight * verticalPos), 0, true);
        verticalPos += verticalSpacing;
      }

      // Counts the rows drawn. A max count of 0 or less means no limit.
      int entityCounter = 0;
      
      for (TrackedEntity te : trackerList) {
        entityCounter++;
        
        // Only rows that are drawn are updated here. dirtyConfig is cleared after this frame, so
        // this reapply happens once per config change.
        if (CobbleSpawnTrackerConfig.dirtyConfig) {
          if (CobbleSpawnTrackerConfig.showMobOutline) {
            te.entity.method_5729(6, true);
          } else {
            te.entity.method_5729(6, false);
          }
        }
        
        String verticalText = "";
        // Example: with a threshold of 5, a vertical distance of 7 below the player adds ", 7
        // blocks down".
        if (te.vertDistance >= CobbleSpawnTrackerConfig.trackerVertDistThreshold) {
          verticalText = ", " + te.vertDistance + " blocks " + getVerticalVectorDirection(te.vecTo);
        }
        
        // Shininess, aspects and level are read live each frame instead of from the stored
        // ShinyInfo. A level of -1 means no label level was found, and the level is then left out.
        ShinyInfo si = new ShinyInfo();
        String sPrefix = "";
        String[] aspectPrefix = {""};
        int[] labelLevel = {-1};
        cobble.exec(() -> {
          class_1297 e = te.entity;
          if (e instanceof PokemonEntity pokemon) {
            Pokemon p = pokemon.getPokemon();
            if (p != null) {
              Set<String> aspects = p.getAspects();
              if (aspects != null && aspects.contains(SHINY)) {
                si.isTrackedShiny = true;
              }
              aspectPrefix[0] = getAspectPrefix(p);
            }
            Integer ll = pokemon.labelLevel();
            if (ll != null) {
              labelLevel[0] = ll;
            }
          }
        });
        if (si.isTrackedShiny) {
          sPrefix = "Shiny ";
        }
        String levelSuffix = "";
        if (CobbleSpawnTrackerConfig.showPokemonLevel && labelLevel[0] >= 0) {
          levelSuffix = " [Lv " + labelLevel[0] + "]";
        }
        // alwaysShowIvPercent shows the percent even below the threshold. A threshold of 0 never
        // counts as met.
        String ivSuffix = "";
        IvSyncStore.SyncedIvs synced = IvSyncStore.get(te.entity.method_5628());
        if (synced != null) {
          int ivPercent = getIvPercent(synced.ivTotal());
          boolean meetsThreshold = CobbleSpawnTrackerConfig.averageIvThreshold > 0
              && ivPercent >= CobbleSpawnTrackerConfig.averageIvThreshold;
          if (CobbleSpawnTrackerConfig.alwaysShowIvPercent || meetsThreshold) {
            ivSuffix += " [" + ivPercent + "% IV]";
          }
          if (CobbleSpawnTrackerConfig.perfectIvCount > 0 && synced.perfectIvCount() >= CobbleSpawnTrackerConfig.perfectIvCount) {
            ivSuffix += " [" + synced.perfectIvCount() + "/6 IV]";
          }
        }
        // Example row: "Shiny Alolan Vulpix: 50 blocks east, 7 blocks down [81% IV] [Lv 23]". The
        // base text is white, the IV part light blue and the level green.
        String baseText = sPrefix + aspectPrefix[0] + te.name + ": " + te.horzDistance + " blocks " +
            getVectorDirection(te.vecTo, CobbleSpawnTrackerConfig.showInterCardinals) +verticalText;
        class_5250 entryLine = class_5250.method_43477(new class_8828.class_2585(baseText)).method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_DEFAULT)));
        if (!ivSuffix.isEmpty()) {
          entryLine.method_10852(class_5250.method_43477(new class_8828.class_2585(ivSuffix)).method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_IV))));
        }
        if (!levelSuffix.isEmpty()) {
          entryLine.method_10852(class_5250.method_43477(new class_8828.class_2585(levelSuffix)).method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_LEVEL))));
        }
        guiGraphics.method_51439(class_310.method_1551().field_1772, entryLine, (int)(guiWidth * xPos), (int)(guiHeight * verticalPos), 0, true);
        verticalPos += verticalSpacing;
        
        if (CobbleSpawnTrackerConfig.trackerMaxEntityCount > 0 &&
            entityCounter >= CobbleSpawnTrackerConfig.trackerMaxEntityCount) {
          break;
        }
      }
    }
    
    // Cleared even when no rows were drawn, so outlines on skipped entities are not reapplied.
    if (CobbleSpawnTrackerConfig.dirtyConfig) {
      CobbleSpawnTrackerConfig.dirtyConfig = false;
    }
    
    if (!toRemove.isEmpty()) {
      for (class_1297 e : toRemove) {
        untrackEntity(e);
      }
    }
    guiGraphics.method_51448().method_22909();
  }
  
  /**
   * An entity still present has its outline flag cleared. One that has been removed drops its
   * synced IV entry instead. It is removed from all four collections so they stay in step.
   */
  private static void untrackEntity(class_1297 e) {
    if (e != null) {
      if (!e.method_31481()) {
        e.method_5729(6, false);
      } else {
        IvSyncStore.remove(e.method_5628());
      }
    }
    trackedEntities.remove(e);
    cachedDisplayNames.remove(e);
    newlyAdded.remove(e);
    shinyInfo.remove(e);
  }
  
}
