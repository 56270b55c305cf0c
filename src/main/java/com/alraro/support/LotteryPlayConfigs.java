/*
 * Holds static play tables for several lottery game codes, a map from game code to display name,
 * and an in-memory cache of per-game data, all reached through the single INSTANCE. Each table is
 * a list of tabs, and each tab is a list of PlayConfig entries; several game codes reuse one list
 * object rather than a copy. The cache maps a biaoshi string to a CachedGameData that
 * putCachedData builds and getCachedData reads back, and putCachedGame and the static get forward
 * to those two, so every path uses one shared LinkedHashMap. A read for a key that was never put
 * returns null.
 */
package com.alraro.support;

import com.alraro.main.bean.PlayConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class LotteryPlayConfigs {

    public static final int CACHE_SIZE = 8;

    /**
     * Created before the tables and CACHE below, because static fields initialize in source order;
     * this works only because the private constructor touches no static state.
     */
    public static final LotteryPlayConfigs INSTANCE = new LotteryPlayConfigs();

    private static final List CQSSC_PLAYS;

    // Tab n holds n numbered buttons, sixteen tabs in all.
    static {
        // Built as a mutable ArrayList of ArrayLists, unlike the listOf tables further down, and
        // shared by all four SSC codes, so a change made through any one of them shows in all.
        ArrayList tabs = new ArrayList(16);
        // One boxed zero is reused for both zero arguments of every entry.
        Integer zero = Integer.valueOf(0);
        // Tab runs from 1 to 16 inclusive and button from 1 to tab, so tab 3 yields TAB3_BTN1 to
        // TAB3_BTN3 labelled "1", "2", "3", and the whole table holds 1+2+...+16 = 136 entries.
        for (int tab = 1; tab <= 16; tab++) {
            ArrayList buttons = new ArrayList(tab);
            for (int button = 1; button <= tab; button++) {
                // The id joins the tab and button numbers, so ids stay distinct across tabs even
                // though labels repeat; every other argument is the same for every entry.
                buttons.add(new PlayConfig("TAB" + tab + "_BTN" + button, String.valueOf(button), "9.99", null,
                        "numbers", Integer.valueOf(105), zero, null, Integer.valueOf(1),
                        zero, Integer.valueOf(105), 136, null));
            }
            tabs.add(buttons);
        }
        // Assigned only after every tab is filled, so the fields below that alias it see the
        // complete list.
        CQSSC_PLAYS = tabs;
    }

    /**
     * This is the same list object as CQSSC_PLAYS, not a copy, and the line must stay below the
     * static block, because static initializers run top to bottom and it would otherwise capture
     * null.
     */
    private static final List TJSSC_PLAYS = CQSSC_PLAYS;

    /**
     * Each alias reads the field above it, so the whole chain resolves to CQSSC_PLAYS.
     */
    private static final List XJSSC_PLAYS = TJSSC_PLAYS;

    private static final List YNSSC_PLAYS = XJSSC_PLAYS;

    /**
     * Eight single-entry tabs; the outer listOf list is fixed-size, and each inner single-element
     * list cannot be changed.
     */
    private static final List PK10_PLAYS = CollectionsKt.listOf(new List[]{
            CollectionsKt.listOf(new PlayConfig("BIG_SMALL_PK10", "大小单双", "1.98", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("CHAMPION_PK10", "冠军", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("RUNNER_UP_PK10", "亚军", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("THIRD_PLACE_PK10", "第三名", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("FOURTH_PLACE_PK10", "第四名", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("FIFTH_PLACE_PK10", "第五名", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("DRAGON_TIGER_PK10", "龙虎", "1.98", null, "string",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("CHAMPION_SUM_PK10", "冠亚和", "1.98", null, "number",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(19),
                    232, null))
    });

    /**
     * Same layout as PK10_PLAYS with its own ids but without the fourth and fifth place tabs, so
     * it has six tabs instead of eight.
     */
    private static final List XYFT_PLAYS = CollectionsKt.listOf(new List[]{
            CollectionsKt.listOf(new PlayConfig("BIG_SMALL_XYFT", "大小单双", "1.98", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("CHAMPION_XYFT", "冠军", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("RUNNER_UP_XYFT", "亚军", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("THIRD_PLACE_XYFT", "第三名", "9.85", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("DRAGON_TIGER_XYFT", "龙虎", "1.98", null, "string",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("CHAMPION_SUM_XYFT", "冠亚和", "1.98", null, "number",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(19),
                    232, null))
    });

    /**
     * The five ball tabs differ only in id and label, while the last tab passes null where the
     * ball tabs pass their last two integers.
     */
    private static final List GDKLSF_PLAYS = CollectionsKt.listOf(new List[]{
            CollectionsKt.listOf(new PlayConfig("BIG_SMALL_GDKLSF", "大小单双", "1.98", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("FIRST_BALL", "第一球", "19.8", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(20),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("SECOND_BALL", "第二球", "19.8", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(20),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("THIRD_BALL", "第三球", "19.8", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(20),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("FOURTH_BALL", "第四球", "19.8", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(20),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("FIFTH_BALL", "第五球", "19.8", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(20),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("DRAGON_TIGER_KLSF", "龙虎", "1.98", null, "string",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("ZODIAC_KLSF", "生肖", "9.9", null, "zodiac",
                    null, null, null, Integer.valueOf(1), null, null, 232, null))
    });

    /**
     * CQKLSF reuses the GDKLSF table object, ids included.
     */
    private static final List CQKLSF_PLAYS = GDKLSF_PLAYS;

    private static final List JSK3_PLAYS = CollectionsKt.listOf(new List[]{
            CollectionsKt.listOf(new PlayConfig("SUM_BIG_SMALL", "和值大小", "1.98", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("SUM_ODD_EVEN", "和值单双", "1.98", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("SAME_THREE", "三同号", "240.0", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("SAME_TWO", "二同号", "15.0", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("DIFFERENT_THREE", "三不同", "40.0", null, "numbers",
                    null, null, null, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(6),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("CONTINUOUS", "三连号", "8.0", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("SINGLE_BET", "单骰", "1.03", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(6),
                    232, null))
    });

    /**
     * The four K3 aliases here resolve, through a chain that depends on source order, to the one
     * JSK3_PLAYS object.
     */
    private static final List AHK3_PLAYS = JSK3_PLAYS;

    private static final List HBK3_PLAYS = AHK3_PLAYS;

    private static final List GXK3_PLAYS = HBK3_PLAYS;

    private static final List JLK3_PLAYS = GXK3_PLAYS;

    /**
     * Eight single-entry tabs; the five CHOOSE tabs differ in id, label, the third string argument
     * and the first integer, which steps from 1 to 5 with the tab.
     */
    private static final List KL8_PLAYS = CollectionsKt.listOf(new List[]{
            CollectionsKt.listOf(new PlayConfig("CHOOSE_ONE", "选一数投", "2.2", null, "numbers",
                    null, null, null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(80),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("CHOOSE_TWO", "选二", "8.0", null, "numbers",
                    null, null, null, Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(80),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("CHOOSE_THREE", "选三", "24.0", null, "numbers",
                    null, null, null, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(80),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("CHOOSE_FOUR", "选四", "80.0", null, "numbers",
                    null, null, null, Integer.valueOf(4), Integer.valueOf(1), Integer.valueOf(80),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("CHOOSE_FIVE", "选五", "320.0", null, "numbers",
                    null, null, null, Integer.valueOf(5), Integer.valueOf(1), Integer.valueOf(80),
                    232, null)),
            CollectionsKt.listOf(new PlayConfig("BIG_SMALL_KL8", "大小", "1.98", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("ODD_EVEN_KL8", "单双", "1.98", null, "none",
                    null, null, null, null, null, null, 232, null)),
            CollectionsKt.listOf(new PlayConfig("ELEMENT", "五行", "4.5", null, "element",
                    null, null, null, null, null, null, 232, null))
    });

    /**
     * The five odd values from 1 to 9, in ascending order.
     */
    private static final List ODD_DIGITS = CollectionsKt.listOf(new Integer[]{
            Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(5),
            Integer.valueOf(7), Integer.valueOf(9)
    });

    /**
     * MapsKt.mapOf keeps insertion order; BJPK10 and PK10 map to the same name, and since no key
     * appears twice, no entry overwrites another.
     */
    private static final Map GAME_NAMES = MapsKt.mapOf(
            TuplesKt.to("CQSSC", "重庆时时彩"),
            TuplesKt.to("TJSSC", "天津时时彩"),
            TuplesKt.to("XJSSC", "新疆时时彩"),
            TuplesKt.to("YNSSC", "云南时时彩"),
            TuplesKt.to("BJPK10", "北京PK10"),
            TuplesKt.to("PK10", "北京PK10"),
            TuplesKt.to("XYFT", "幸运飞艇"),
            TuplesKt.to("GDKLSF", "广东快乐十分"),
            TuplesKt.to("CQKLSF", "重庆快乐十分"),
            TuplesKt.to("JSK3", "江苏快3"),
            TuplesKt.to("AHK3", "安徽快3"),
            TuplesKt.to("HBK3", "湖北快3"),
            TuplesKt.to("GXK3", "广西快3"),
            TuplesKt.to("JLK3", "吉林快3"),
            TuplesKt.to("BJKL8", "北京快乐8"),
            TuplesKt.to("KL8", "快乐8")
    );

    /**
     * Keyed by biaoshi; putting an existing key replaces its value but keeps that key's original
     * position in iteration order.
     */
    private static final Map CACHE = new LinkedHashMap();

    /**
     * Immutable holder for one game's cached data, whose equals and hashCode cover all four
     * fields, so two instances with equal names, periods and list contents compare equal.
     */
    public static final class CachedGameData {

        private final String gameName;

        private final String currentPeriod;

        private final List drawNumbers;

        private final List tabGroups;

        /**
         * A null argument throws before any field is set, so no instance ever holds a null; the
         * lists are stored as given, not copied, so later changes made by the caller show through
         * the getters.
         */
        public CachedGameData(String gameName, String currentPeriod,
                               List drawNumbers, List tabGroups) {
            Intrinsics.checkNotNullParameter(gameName, "gameName");
            Intrinsics.checkNotNullParameter(currentPeriod, "currentPeriod");
            Intrinsics.checkNotNullParameter(drawNumbers, "drawNumbers");
            Intrinsics.checkNotNullParameter(tabGroups, "tabGroups");
            this.gameName = gameName;
            this.currentPeriod = currentPeriod;
            this.drawNumbers = drawNumbers;
            this.tabGroups = tabGroups;
        }

        public final String getCurrentPeriod() { return currentPeriod; }

        /**
         * Returns the stored raw list under a generic type, with no check on the element types.
         */
        public final List<Integer> getDrawNumbers() { return drawNumbers; }

        public final String getGameName() { return gameName; }

        public final List<List<PlayConfig>> getTabGroups() { return tabGroups; }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CachedGameData)) return false;
            CachedGameData data = (CachedGameData) other;
            // Intrinsics.areEqual falls back to equals, so the lists compare element by element
            // rather than by identity.
            if (!Intrinsics.areEqual(gameName, data.gameName)) return false;
            if (!Intrinsics.areEqual(currentPeriod, data.currentPeriod)) return false;
            if (!Intrinsics.areEqual(drawNumbers, data.drawNumbers)) return false;
            return Intrinsics.areEqual(tabGroups, data.tabGroups);
        }

        @Override
        public int hashCode() {
            // Folds the four fields with the usual multiplier of 31 in field order, and since the
            // constructor rejects nulls, no hashCode call here meets null; it stays consistent
            // with equals because both use the same fields.
            return (((((gameName.hashCode() * 31) + currentPeriod.hashCode()) * 31)
                    + drawNumbers.hashCode()) * 31) + tabGroups.hashCode();
        }

        @Override
        public String toString() {
            String str1 = gameName;
            String str2 = currentPeriod;
            List list = drawNumbers;
            List list2 = tabGroups;
            return "CachedGameData(gameName=" + str1 + ", currentPeriod=" + str2
                    + ", drawNumbers=" + list + ", tabGroups=" + list2 + ")";
        }
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private LotteryPlayConfigs() {}

    /**
     * Returns null when no entry exists for biaoshi; a null biaoshi throws before it reaches the
     * map.
     */
    public final CachedGameData getCachedData(String biaoshi) {
        Intrinsics.checkNotNullParameter(biaoshi, "biaoshi");
        return (CachedGameData) CACHE.get(biaoshi);
    }

    /**
     * All five arguments are checked before the holder is built, so a null leaves the cache
     * unchanged, and a second call with the same biaoshi replaces the earlier entry.
     */
    public final void putCachedData(String biaoshi, String gameName, String currentPeriod,
                                    List drawNumbers, List tabGroups) {
        Intrinsics.checkNotNullParameter(biaoshi, "biaoshi");
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intrinsics.checkNotNullParameter(currentPeriod, "currentPeriod");
        Intrinsics.checkNotNullParameter(drawNumbers, "drawNumbers");
        Intrinsics.checkNotNullParameter(tabGroups, "tabGroups");
        CACHE.put(biaoshi, new CachedGameData(
                gameName, currentPeriod, drawNumbers, tabGroups));
    }

    /** BettingDataCache's name for putCachedData. */
    public final void putCachedGame(String biaoshi, String gameName, String currentPeriod,
                                    List drawNumbers, List tabGroups) {
        // Adds no behavior of its own, so both names write to the same shared CACHE.
        putCachedData(biaoshi, gameName, currentPeriod, drawNumbers, tabGroups);
    }

    /** BetCountViewModel's name for getCachedData. */
    public static CachedGameData get(String biaoshi) {
        // Goes through INSTANCE, so this static entry point reads the same CACHE that the instance
        // methods write, and a missing key still gives null.
        return INSTANCE.getCachedData(biaoshi);
    }
}
