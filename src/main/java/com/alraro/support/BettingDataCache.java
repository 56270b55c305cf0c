/*
 * Caches per-game play data in SharedPreferences under keys built from tab_groups_ plus the game
 * identifier. savePlayData writes the name, period, comma-joined draw numbers, JSON tab groups, a
 * timestamp and a valid flag, then hands the same data to LotteryPlayConfigs. loadPlayData builds
 * a PlayDataSnapshot only when the flag is set, the entry is at most a day old, and name, period
 * and at least one tab group are present. init must run first; before it, each read or write
 * throws inside its try and ends in a log line plus a null result or no write.
 */
package com.alraro.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alraro.main.bean.PlayConfig;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class BettingDataCache {
    public static final int $stable = 8;
    private static final String PREFS_NAME = "betting_data_cache";
    private static SharedPreferences prefs;
    public static final BettingDataCache INSTANCE = new BettingDataCache();
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long MAX_CACHE_AGE_MS = 86400000;

    private BettingDataCache() {
    }

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 opens the file as private to the app; a second init call replaces the stored
        // reference.
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }

    public final PlayDataSnapshot loadPlayData(String biaoshi) {
        Intrinsics.checkNotNullParameter(biaoshi, "biaoshi");
        String str2 = "tab_groups_" + biaoshi;
        try {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences == null) {
                // This call throws, so the null assignment after it never runs, and the catch
                // below turns the throw into a logged null result.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                sharedPreferences = null;
            }
            if (!sharedPreferences.getBoolean(str2 + "_is_valid", false)) {
                return null;
            }
            SharedPreferences sharedPreferences3 = prefs;
            if (sharedPreferences3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                sharedPreferences3 = null;
            }
            long lastUpdate = sharedPreferences3.getLong(str2 + "_last_update", 0L);
            // An entry saved exactly one day ago still loads, since only an age above
            // MAX_CACHE_AGE_MS is rejected; a clock set backwards gives a negative age, which also
            // passes.
            if (System.currentTimeMillis() - lastUpdate > MAX_CACHE_AGE_MS) {
                return null;
            }
            SharedPreferences sharedPreferences4 = prefs;
            if (sharedPreferences4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                sharedPreferences4 = null;
            }
            String string = sharedPreferences4.getString(str2 + "_game_name", null);
            if (string == null) {
                return null;
            }
            SharedPreferences sharedPreferences5 = prefs;
            if (sharedPreferences5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                sharedPreferences5 = null;
            }
            String string2 = sharedPreferences5.getString(str2 + "_current_period", null);
            if (string2 == null) {
                return null;
            }
            SharedPreferences sharedPreferences6 = prefs;
            if (sharedPreferences6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                sharedPreferences6 = null;
            }
            // Missing draw numbers default to an empty string, which splits into one empty piece
            // that fails to parse, so the list comes out empty.
            String string3 = sharedPreferences6.getString(str2 + "_draw_numbers", "");
            Iterable parts;
            List split;
            if (string3 != null && (parts = StringsKt.split(string3, new String[]{","}, false, 0)) != null) {
                // keep only the entries that parse as integers
                split = new ArrayList();
                // E.g. a stored value of 3,x,7 gives [3, 7]; entries that fail to parse are
                // dropped instead of failing the load.
                for (String part : (Iterable<String>) parts) {
                    Integer number = StringsKt.toIntOrNull(part);
                    if (number != null) {
                        split.add(number);
                    }
                }
            } else {
                split = CollectionsKt.emptyList();
            }
            SharedPreferences sharedPreferences7 = prefs;
            if (sharedPreferences7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                sharedPreferences7 = null;
            }
            String string4 = sharedPreferences7.getString(str2 + "_tab_groups", null);
            List arrayList;
            if (string4 != null) {
                // Tab groups are stored as a JSON array of arrays; each inner list's toString text
                // is parsed again into PlayConfig objects, and an inner parse that returns null
                // becomes an empty group.
                List parseArray = JSON.parseArray(string4, List.class);
                if (parseArray != null) {
                    List<List> list = parseArray;
                    arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (List list2 : list) {
                        List parseArray2 = JSON.parseArray(list2.toString(), PlayConfig.class);
                        if (parseArray2 == null) {
                            parseArray2 = CollectionsKt.emptyList();
                        }
                        arrayList.add(parseArray2);
                    }
                } else {
                    arrayList = CollectionsKt.emptyList();
                }
            } else {
                arrayList = CollectionsKt.emptyList();
            }
            // Only the outer list must be non-empty, so empty inner groups still count.
            if (!arrayList.isEmpty()) {
                return new PlayDataSnapshot(string, string2, split, arrayList, lastUpdate);
            }
            return null;
        } catch (Exception e) {
            Logger3.log("BettingDataCache", "loadPlayData error: " + e.getMessage());
            return null;
        }
    }

    /**
     * All keys go through one editor and one apply, so they change together in memory while the
     * disk write happens in the background.
     */
    public final void savePlayData(String biaoshi, String gameName, String currentPeriod, List<Integer> drawNumbers, List<? extends List<PlayConfig>> tabGroups) {
        Intrinsics.checkNotNullParameter(biaoshi, "biaoshi");
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intrinsics.checkNotNullParameter(currentPeriod, "currentPeriod");
        Intrinsics.checkNotNullParameter(drawNumbers, "drawNumbers");
        Intrinsics.checkNotNullParameter(tabGroups, "tabGroups");
        String str = "tab_groups_" + biaoshi;
        try {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                sharedPreferences = null;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(str + "_game_name", gameName);
            editor.putString(str + "_current_period", currentPeriod);
            editor.putString(str + "_draw_numbers", BaseListAccessors.joinToString(drawNumbers, ",", null, null, 0, null, null, 62, null));
            editor.putString(str + "_tab_groups", JSON.toJSONString(tabGroups));
            // The timestamp is taken at save time and drives the age check in loadPlayData.
            editor.putLong(str + "_last_update", System.currentTimeMillis());
            editor.putBoolean(str + "_is_valid", true);
            editor.apply();
            // Runs only after the write is queued; an exception earlier in the try skips this
            // update as well.
            LotteryPlayConfigs.INSTANCE.putCachedGame(biaoshi, gameName, currentPeriod, drawNumbers, tabGroups);
        } catch (Exception e) {
            Logger3.log("BettingDataCache", "savePlayData error: " + e.getMessage());
        }
    }

    /** BetCountViewModel's name for loadPlayData. */
    public static PlayDataSnapshot load(String biaoshi) {
        return INSTANCE.loadPlayData(biaoshi);
    }
}
