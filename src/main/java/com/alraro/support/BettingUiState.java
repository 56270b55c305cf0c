/*
 * Holds everything the betting screen draws in one object: the game header, the tab setup, the
 * open or sealed status, the selections, the network and cache state, and the paged history,
 * trend, hot/cold, miss and my-bet panels. The 53 constructor fields are final, so a change means
 * building a new instance through copy or copyDefault. A further 26 private fields sit outside the
 * constructor and are written in place by withExtras. equals compares both groups, while hashCode
 * and toString read only the 53 constructor fields. The no-argument constructor makes the starting
 * state by setting every bit of the mask constructor, so each field takes its default.
 */
package com.alraro.support;

import com.alraro.main.bean.HotColdData;
import com.alraro.main.bean.MissData;
import com.alraro.main.bean.ResultTrendData;
import com.alraro.main.bean.TrendData;
import com.alraro.main.bean.BettingHistoryItem;
import com.alraro.main.bean.MyBetItem;
import com.alraro.main.bean.PlayConfig;
import com.alraro.main.bean.SelectedPlay;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 投注页面的 UI 状态.
 */
public final class BettingUiState {

    // ---- 游戏信息 ----
    private final String gameName;
    /**
     * Like gameName, the header strings below must not be null: the constructor and copy reject a
     * null through Intrinsics.checkNotNullParameter. When its mask bit is set, the mask
     * constructor replaces each of them with an empty string.
     */
    private final String gameIcon;
    private final String currentPeriod;
    private final String nextPeriod;
    private final String closeTime;

    // ---- 号码 ----
    private final List drawNumbers;

    // ---- Tab ----
    private final List tabGroups;
    /**
     * Stored as a raw List. getPlayConfigs hands it out as List<PlayConfig> without any check, so
     * the element type depends only on what was passed in. Nothing in this class ties it to
     * tabGroups or tabNames.
     */
    private final List playConfigs;
    private final List tabNames;
    /**
     * Not bounded against tabNames or tabGroups here, so code that indexes those lists with it
     * must check the size itself. The default is 0, while the default lists are empty.
     */
    private final int currentTabIndex;

    // ---- 状态 ----
    private final boolean isOpen;
    /**
     * Must not be null; the default is an empty string. isOpen defaults to true, so a fresh state
     * reads as open with no closed message.
     */
    private final String closedMsg;
    /**
     * equals compares it with Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This
     * matches Double.hashCode in hashCode. The default is 0.0.
     */
    private final double balance;
    /**
     * Separate storage from the countdown extra field further down. Setting one through copy or
     * withExtras leaves the other unchanged.
     */
    private final int countdownSeconds;
    /**
     * Defaults to false. Nothing in this class links it to isOpen or countdownSeconds.
     */
    private final boolean isSealed;

    // ---- 选中 ----
    private final Map selectedPlays;
    /**
     * Defaults to 0. It is not derived from selectedPlays here; callers keep the two in step
     * themselves.
     */
    private final int selectedAmount;

    // ---- UI ----
    private final boolean isLoading;
    /**
     * Nullable: the constructor does not check it, it defaults to null, and hashCode counts it as
     * 0 when null.
     */
    private final String errorMessage;
    /**
     * Must not be null and defaults to LoadStatus.IDLE. equals compares it with ==, that is by
     * reference. It is independent of the loadStatus extra field.
     */
    private final LoadStatus networkState;
    /**
     * isStatusDetailVisible returns this field directly, so the status badge detail follows
     * offline mode and nothing else.
     */
    private final boolean isOfflineMode;
    /**
     * Nullable and defaults to null. getStatusDetail returns it unchanged, so the badge detail
     * text is null whenever no cache time was set.
     */
    private final String cacheUpdateTime;
    /**
     * Must not be null; the default is MapsKt.emptyMap(). getOddsChanges exposes it as Map<String,
     * OddsChange> without checking entries.
     */
    private final Map oddsChanges;

    // ---- 历史 ----
    private final List historyItems;
    /**
     * History paging: historyIsLoading defaults to false, historyPage to 1 and historyHasMore to
     * true. These are kept apart from the isHistoryLoading, currentPage and hasMore extras, which
     * start at the same values but change only through withExtras.
     */
    private final boolean historyIsLoading;
    private final int historyPage;
    private final boolean historyHasMore;

    // ---- 走势图 ----
    private final TrendData trendData;
    /**
     * Trend panel flags: trendIsLoading and trendRetryable default to false. trendData, trendError
     * and trendResult are nullable and default to null.
     */
    private final boolean trendIsLoading;
    private final String trendError;
    private final boolean trendRetryable;
    /**
     * Defaults to 30. Its mask bit is bit 31, tested as Integer.MIN_VALUE, so only a negative mask
     * such as -1 resets it.
     */
    private final int trendPeriods;
    /**
     * Same type as the resultTrendData extra field but separate storage; copy sets this one, and
     * withExtras sets the other.
     */
    private final ResultTrendData trendResult;

    /**
     * trendDim and trendView must not be null and default to "number" and "result".
     * trendPositionKey, between them, is nullable and defaults to null.
     */
    private final String trendDim;
    private final String trendPositionKey;
    private final String trendView;
    // ---- 冷热号 ----
    private final HotColdData hotColdData;
    /**
     * hotColdIsLoading and hotColdError are separate from the hotColdLoading and
     * hotColdErrorMessage extras. Writing one pair does not touch the other.
     */
    private final boolean hotColdIsLoading;
    private final String hotColdError;
    private final boolean hotColdRetryable;
    /**
     * Defaults to 50, from mask2 bit 8 (value 256) in the mask constructor.
     */
    private final int hotColdPeriods;

    /**
     * Nullable and defaults to null; hashCode counts it as 0 when null.
     */
    private final String hotColdPositionKey;
    // ---- 遗漏值 ----
    private final MissData missData;
    /**
     * missIsLoading and missError are separate from the missLoading and missErrorMessage extras.
     * missRetryable defaults to false.
     */
    private final boolean missIsLoading;
    private final String missError;
    private final boolean missRetryable;
    /**
     * Defaults to 100, from mask2 bit 14 (value 16384).
     */
    private final int missPeriods;

    private final String missPositionKey;
    /**
     * Must not be null and defaults to "cur". missPositionKey above it is nullable and defaults to
     * null.
     */
    private final String missSort;
    // ---- 我的购彩 ----
    private final List myBetItems;
    /**
     * My-bet paging: myBetIsLoading defaults to false, myBetPage to 1 and myBetHasMore to true.
     * These use mask2 bits 18 to 20, the highest bits either mask uses.
     */
    private final boolean myBetIsLoading;
    private final int myBetPage;
    private final boolean myBetHasMore;

    public BettingUiState(String gameName, String gameIcon, String currentPeriod, String nextPeriod, String closeTime, List drawNumbers, List tabGroups, List playConfigs, List tabNames, boolean isOpen, String closedMsg,
                          double balance, int countdownSeconds, boolean isSealed, int currentTabIndex, Map selectedPlays, int selectedAmount, boolean isLoading, String errorMessage, LoadStatus networkState, boolean isOfflineMode,
                          String cacheUpdateTime, Map oddsChanges, List historyItems, boolean historyIsLoading, int historyPage, boolean historyHasMore, TrendData trendData, boolean trendIsLoading, String trendError,
                          boolean trendRetryable, int trendPeriods, String trendDim, String trendPositionKey, String trendView, ResultTrendData trendResult, HotColdData hotColdData, boolean hotColdIsLoading, String hotColdError,
                          boolean hotColdRetryable, int hotColdPeriods, String hotColdPositionKey, MissData missData, boolean missIsLoading, String missError, boolean missRetryable, int missPeriods, String missPositionKey,
                          String missSort, List myBetItems, boolean myBetIsLoading, int myBetPage, boolean myBetHasMore) {
        // Rejects null for the 18 reference parameters the class treats as non-null.
        // checkNotNullParameter throws and names the parameter, so no field is assigned when one
        // fails. The 12 reference parameters left unchecked are the nullable ones, and hashCode
        // guards exactly those with a null test.
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intrinsics.checkNotNullParameter(gameIcon, "gameIcon");
        Intrinsics.checkNotNullParameter(currentPeriod, "currentPeriod");
        Intrinsics.checkNotNullParameter(nextPeriod, "nextPeriod");
        Intrinsics.checkNotNullParameter(closeTime, "closeTime");
        Intrinsics.checkNotNullParameter(drawNumbers, "drawNumbers");
        Intrinsics.checkNotNullParameter(tabGroups, "tabGroups");
        Intrinsics.checkNotNullParameter(playConfigs, "playConfigs");
        Intrinsics.checkNotNullParameter(tabNames, "tabNames");
        Intrinsics.checkNotNullParameter(closedMsg, "closedMsg");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(networkState, "networkState");
        Intrinsics.checkNotNullParameter(oddsChanges, "oddsChanges");
        Intrinsics.checkNotNullParameter(historyItems, "historyItems");
        Intrinsics.checkNotNullParameter(trendDim, "trendDim");
        Intrinsics.checkNotNullParameter(trendView, "trendView");
        Intrinsics.checkNotNullParameter(missSort, "missSort");
        Intrinsics.checkNotNullParameter(myBetItems, "myBetItems");
        // Stores each argument as given, without copying lists or maps. If a caller keeps and
        // changes a mutable list or map it passed in, this state sees the change.
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.currentPeriod = currentPeriod;
        this.nextPeriod = nextPeriod;
        this.closeTime = closeTime;
        this.drawNumbers = drawNumbers;
        this.tabGroups = tabGroups;
        this.playConfigs = playConfigs;
        this.tabNames = tabNames;
        this.isOpen = isOpen;
        this.closedMsg = closedMsg;
        this.balance = balance;
        this.countdownSeconds = countdownSeconds;
        this.isSealed = isSealed;
        this.currentTabIndex = currentTabIndex;
        this.selectedPlays = selectedPlays;
        this.selectedAmount = selectedAmount;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
        this.networkState = networkState;
        this.isOfflineMode = isOfflineMode;
        this.cacheUpdateTime = cacheUpdateTime;
        this.oddsChanges = oddsChanges;
        this.historyItems = historyItems;
        this.historyIsLoading = historyIsLoading;
        this.historyPage = historyPage;
        this.historyHasMore = historyHasMore;
        this.trendData = trendData;
        this.trendIsLoading = trendIsLoading;
        this.trendError = trendError;
        this.trendRetryable = trendRetryable;
        this.trendPeriods = trendPeriods;
        this.trendDim = trendDim;
        this.trendPositionKey = trendPositionKey;
        this.trendView = trendView;
        this.trendResult = trendResult;
        this.hotColdData = hotColdData;
        this.hotColdIsLoading = hotColdIsLoading;
        this.hotColdError = hotColdError;
        this.hotColdRetryable = hotColdRetryable;
        this.hotColdPeriods = hotColdPeriods;
        this.hotColdPositionKey = hotColdPositionKey;
        this.missData = missData;
        this.missIsLoading = missIsLoading;
        this.missError = missError;
        this.missRetryable = missRetryable;
        this.missPeriods = missPeriods;
        this.missPositionKey = missPositionKey;
        this.missSort = missSort;
        this.myBetItems = myBetItems;
        this.myBetIsLoading = myBetIsLoading;
        this.myBetPage = myBetPage;
        this.myBetHasMore = myBetHasMore;
    }

    // A set bit in mask/mask2 keeps the current value of the matching field.
    public static BettingUiState copyDefault(BettingUiState bettingUiState, String gameName, String gameIcon, String currentPeriod, String nextPeriod, String closeTime, List drawNumbers, List tabGroups, List playConfigs, List tabNames, boolean isOpen, String closedMsg, double balance, int countdownSeconds, boolean isSealed, int currentTabIndex, Map selectedPlays, int selectedAmount, boolean isLoading, String errorMessage, LoadStatus networkState, boolean isOfflineMode, String cacheUpdateTime, Map oddsChanges, List historyItems, boolean historyIsLoading, int historyPage, boolean historyHasMore, TrendData trendData, boolean trendIsLoading, String trendError, boolean trendRetryable, int trendPeriods, String trendDim, String trendPositionKey, String trendView, ResultTrendData trendResult, HotColdData hotColdData, boolean hotColdIsLoading, String hotColdError, boolean hotColdRetryable, int hotColdPeriods, String hotColdPositionKey, MissData missData, boolean missIsLoading, String missError, boolean missRetryable, int missPeriods, String missPositionKey, String missSort, List myBetItems, boolean myBetIsLoading, int myBetPage, boolean myBetHasMore, int mask, int mask2, Object marker) {
        // Bits 0 to 31 of mask cover gameName through trendPeriods in constructor order; bits 0 to
        // 20 of mask2 cover trendDim through myBetHasMore. Example: mask = 5 (bits 0 and 2) with
        // mask2 = 0 keeps gameName and currentPeriod from bettingUiState and takes the other 51
        // values from the arguments. The marker argument is never read. The result goes through
        // copy, so its null checks apply and the extras of the new instance start at their initial
        // values.
        return bettingUiState.copy((mask & 1) != 0 ? bettingUiState.gameName : gameName, (mask & 2) != 0 ? bettingUiState.gameIcon : gameIcon, (mask & 4) != 0 ? bettingUiState.currentPeriod : currentPeriod, (mask & 8) != 0 ? bettingUiState.nextPeriod : nextPeriod, (mask & 16) != 0 ? bettingUiState.closeTime : closeTime, (mask & 32) != 0 ? bettingUiState.drawNumbers : drawNumbers, (mask & 64) != 0 ? bettingUiState.tabGroups : tabGroups, (mask & 128) != 0 ? bettingUiState.playConfigs : playConfigs, (mask & 256) != 0 ? bettingUiState.tabNames : tabNames, (mask & 512) != 0 ? bettingUiState.isOpen : isOpen, (mask & 1024) != 0 ? bettingUiState.closedMsg : closedMsg, (mask & 2048) != 0 ? bettingUiState.balance : balance, (mask & 4096) != 0 ? bettingUiState.countdownSeconds : countdownSeconds, (mask & 8192) != 0 ? bettingUiState.isSealed : isSealed, (mask & 16384) != 0 ? bettingUiState.currentTabIndex : currentTabIndex, (32768 & mask) != 0 ? bettingUiState.selectedPlays : selectedPlays, (65536 & mask) != 0 ? bettingUiState.selectedAmount : selectedAmount, (131072 & mask) != 0 ? bettingUiState.isLoading : isLoading, (262144 & mask) != 0 ? bettingUiState.errorMessage : errorMessage, (524288 & mask) != 0 ? bettingUiState.networkState : networkState, (1048576 & mask) != 0 ? bettingUiState.isOfflineMode : isOfflineMode, (2097152 & mask) != 0 ? bettingUiState.cacheUpdateTime : cacheUpdateTime, (4194304 & mask) != 0 ? bettingUiState.oddsChanges : oddsChanges, (8388608 & mask) != 0 ? bettingUiState.historyItems : historyItems, (16777216 & mask) != 0 ? bettingUiState.historyIsLoading : historyIsLoading, (33554432 & mask) != 0 ? bettingUiState.historyPage : historyPage, (67108864 & mask) != 0 ? bettingUiState.historyHasMore : historyHasMore, (134217728 & mask) != 0 ? bettingUiState.trendData : trendData, (268435456 & mask) != 0 ? bettingUiState.trendIsLoading : trendIsLoading, (536870912 & mask) != 0 ? bettingUiState.trendError : trendError, (1073741824 & mask) != 0 ? bettingUiState.trendRetryable : trendRetryable, (mask & Integer.MIN_VALUE) != 0 ? bettingUiState.trendPeriods : trendPeriods, (mask2 & 1) != 0 ? bettingUiState.trendDim : trendDim, (mask2 & 2) != 0 ? bettingUiState.trendPositionKey : trendPositionKey, (mask2 & 4) != 0 ? bettingUiState.trendView : trendView, (mask2 & 8) != 0 ? bettingUiState.trendResult : trendResult, (mask2 & 16) != 0 ? bettingUiState.hotColdData : hotColdData, (mask2 & 32) != 0 ? bettingUiState.hotColdIsLoading : hotColdIsLoading, (mask2 & 64) != 0 ? bettingUiState.hotColdError : hotColdError, (mask2 & 128) != 0 ? bettingUiState.hotColdRetryable : hotColdRetryable, (mask2 & 256) != 0 ? bettingUiState.hotColdPeriods : hotColdPeriods, (mask2 & 512) != 0 ? bettingUiState.hotColdPositionKey : hotColdPositionKey, (mask2 & 1024) != 0 ? bettingUiState.missData : missData, (mask2 & 2048) != 0 ? bettingUiState.missIsLoading : missIsLoading, (mask2 & 4096) != 0 ? bettingUiState.missError : missError, (mask2 & 8192) != 0 ? bettingUiState.missRetryable : missRetryable, (mask2 & 16384) != 0 ? bettingUiState.missPeriods : missPeriods, (32768 & mask2) != 0 ? bettingUiState.missPositionKey : missPositionKey, (65536 & mask2) != 0 ? bettingUiState.missSort : missSort, (131072 & mask2) != 0 ? bettingUiState.myBetItems : myBetItems, (262144 & mask2) != 0 ? bettingUiState.myBetIsLoading : myBetIsLoading, (524288 & mask2) != 0 ? bettingUiState.myBetPage : myBetPage, (mask2 & 1048576) != 0 ? bettingUiState.myBetHasMore : myBetHasMore);
    }

    /**
     * Nullable, so this may return null; it defaults to null.
     */
    public final String getMissPositionKey() {
        return this.missPositionKey;
    }

    public final boolean getMissRetryable() {
        return this.missRetryable;
    }

    public final String getMissSort() {
        return this.missSort;
    }

    public final boolean getMyBetHasMore() {
        return this.myBetHasMore;
    }

    public final boolean getMyBetIsLoading() {
        return this.myBetIsLoading;
    }

    /**
     * Returns the raw stored list under the MyBetItem element type without checking, so a wrong
     * element type surfaces only when an element is read.
     */
    public final List<MyBetItem> getMyBetItems() {
        return this.myBetItems;
    }

    public final int getMyBetPage() {
        return this.myBetPage;
    }

    public final LoadStatus getNetworkState() {
        return this.networkState;
    }

    public final String getNextPeriod() {
        return this.nextPeriod;
    }

    public final List<PlayConfig> getPlayConfigs() {
        return this.playConfigs;
    }

    public final int getSelectedAmount() {
        return this.selectedAmount;
    }

    /**
     * Returns the stored map unchecked as Map<String, SelectedPlay>. It is a different field from
     * getSelectedBets, which reads the selectedBets extra.
     */
    public final Map<String, SelectedPlay> getSelectedPlays() {
        return this.selectedPlays;
    }

    /**
     * Exposes the raw tabGroups list as a list of PlayConfig lists; neither level of nesting is
     * checked.
     */
    public final List<List<PlayConfig>> getTabGroups() {
        return this.tabGroups;
    }

    public final List<String> getTabNames() {
        return this.tabNames;
    }

    public final TrendData getTrendData() {
        return this.trendData;
    }

    public final String getTrendDim() {
        return this.trendDim;
    }

    public final String getTrendError() {
        return this.trendError;
    }

    public final boolean getTrendIsLoading() {
        return this.trendIsLoading;
    }

    public final int getTrendPeriods() {
        return this.trendPeriods;
    }

    public final String getTrendPositionKey() {
        return this.trendPositionKey;
    }

    public final ResultTrendData getTrendResult() {
        return this.trendResult;
    }

    public final boolean getTrendRetryable() {
        return this.trendRetryable;
    }

    public final String getTrendView() {
        return this.trendView;
    }

    public final boolean getIsLoading() {
        return this.isLoading;
    }

    public final boolean getIsOfflineMode() {
        return this.isOfflineMode;
    }

    /**
     * Defaults to true, so a state from the no-argument constructor reports open before any game
     * data is set.
     */
    public final boolean getIsOpen() {
        return this.isOpen;
    }

    public final boolean getIsSealed() {
        return this.isSealed;
    }

    @Override
    public java.lang.String toString() {
        // Reads every constructor field into a local first, then appends them in constructor order
        // as "BettingUiState(gameName=..., gameIcon=..., ...)". A null string or object prints as
        // "null" through StringBuilder.append. The extra fields are not printed, so two states
        // that differ only in extras give the same text.
        java.lang.String gameName = this.gameName;
        java.lang.String gameIcon = this.gameIcon;
        java.lang.String currentPeriod = this.currentPeriod;
        java.lang.String nextPeriod = this.nextPeriod;
        java.lang.String closeTime = this.closeTime;
        java.lang.Object drawNumbers = this.drawNumbers;
        java.lang.Object tabGroups = this.tabGroups;
        java.lang.Object playConfigs = this.playConfigs;
        java.lang.Object tabNames = this.tabNames;
        boolean isOpen = this.isOpen;
        java.lang.String closedMsg = this.closedMsg;
        double balance = this.balance;
        int countdownSeconds = this.countdownSeconds;
        boolean isSealed = this.isSealed;
        int currentTabIndex = this.currentTabIndex;
        java.lang.Object selectedPlays = this.selectedPlays;
        int selectedAmount = this.selectedAmount;
        boolean isLoading = this.isLoading;
        java.lang.String errorMessage = this.errorMessage;
        java.lang.Object networkState = this.networkState;
        boolean isOfflineMode = this.isOfflineMode;
        java.lang.String cacheUpdateTime = this.cacheUpdateTime;
        java.lang.Object oddsChanges = this.oddsChanges;
        java.lang.Object historyItems = this.historyItems;
        boolean historyIsLoading = this.historyIsLoading;
        int historyPage = this.historyPage;
        boolean historyHasMore = this.historyHasMore;
        java.lang.Object trendData = this.trendData;
        boolean trendIsLoading = this.trendIsLoading;
        java.lang.String trendError = this.trendError;
        boolean trendRetryable = this.trendRetryable;
        int trendPeriods = this.trendPeriods;
        java.lang.String trendDim = this.trendDim;
        java.lang.String trendPositionKey = this.trendPositionKey;
        java.lang.String trendView = this.trendView;
        java.lang.Object trendResult = this.trendResult;
        java.lang.Object hotColdData = this.hotColdData;
        boolean hotColdIsLoading = this.hotColdIsLoading;
        java.lang.String hotColdError = this.hotColdError;
        boolean hotColdRetryable = this.hotColdRetryable;
        int hotColdPeriods = this.hotColdPeriods;
        java.lang.String hotColdPositionKey = this.hotColdPositionKey;
        java.lang.Object missData = this.missData;
        boolean missIsLoading = this.missIsLoading;
        java.lang.String missError = this.missError;
        boolean missRetryable = this.missRetryable;
        int missPeriods = this.missPeriods;
        java.lang.String missPositionKey = this.missPositionKey;
        java.lang.String missSort = this.missSort;
        java.lang.Object myBetItems = this.myBetItems;
        boolean myBetIsLoading = this.myBetIsLoading;
        int myBetPage = this.myBetPage;
        boolean myBetHasMore = this.myBetHasMore;
        // Seeds the builder with the class name and the first key, so each later pair is appended
        // with a leading comma.
        java.lang.StringBuilder sb = new java.lang.StringBuilder("BettingUiState(gameName=");
        sb.append(gameName);
        sb.append(", gameIcon=");
        sb.append(gameIcon);
        sb.append(", currentPeriod=");
        sb.append(currentPeriod);
        sb.append(", nextPeriod=");
        sb.append(nextPeriod);
        sb.append(", closeTime=");
        sb.append(closeTime);
        sb.append(", drawNumbers=");
        sb.append(drawNumbers);
        sb.append(", tabGroups=");
        sb.append(tabGroups);
        sb.append(", playConfigs=");
        sb.append(playConfigs);
        sb.append(", tabNames=");
        sb.append(tabNames);
        sb.append(", isOpen=");
        sb.append(isOpen);
        sb.append(", closedMsg=");
        sb.append(closedMsg);
        sb.append(", balance=");
        sb.append(balance);
        sb.append(", countdownSeconds=");
        sb.append(countdownSeconds);
        sb.append(", isSealed=");
        sb.append(isSealed);
        sb.append(", currentTabIndex=");
        sb.append(currentTabIndex);
        sb.append(", selectedPlays=");
        sb.append(selectedPlays);
        sb.append(", selectedAmount=");
        sb.append(selectedAmount);
        sb.append(", isLoading=");
        sb.append(isLoading);
        sb.append(", errorMessage=");
        sb.append(errorMessage);
        sb.append(", networkState=");
        sb.append(networkState);
        sb.append(", isOfflineMode=");
        sb.append(isOfflineMode);
        sb.append(", cacheUpdateTime=");
        sb.append(cacheUpdateTime);
        sb.append(", oddsChanges=");
        sb.append(oddsChanges);
        sb.append(", historyItems=");
        sb.append(historyItems);
        sb.append(", historyIsLoading=");
        sb.append(historyIsLoading);
        sb.append(", historyPage=");
        sb.append(historyPage);
        sb.append(", historyHasMore=");
        sb.append(historyHasMore);
        sb.append(", trendData=");
        sb.append(trendData);
        sb.append(", trendIsLoading=");
        sb.append(trendIsLoading);
        sb.append(", trendError=");
        sb.append(trendError);
        sb.append(", trendRetryable=");
        sb.append(trendRetryable);
        sb.append(", trendPeriods=");
        sb.append(trendPeriods);
        sb.append(", trendDim=");
        sb.append(trendDim);
        sb.append(", trendPositionKey=");
        sb.append(trendPositionKey);
        sb.append(", trendView=");
        sb.append(trendView);
        sb.append(", trendResult=");
        sb.append(trendResult);
        sb.append(", hotColdData=");
        sb.append(hotColdData);
        sb.append(", hotColdIsLoading=");
        sb.append(hotColdIsLoading);
        sb.append(", hotColdError=");
        sb.append(hotColdError);
        sb.append(", hotColdRetryable=");
        sb.append(hotColdRetryable);
        sb.append(", hotColdPeriods=");
        sb.append(hotColdPeriods);
        sb.append(", hotColdPositionKey=");
        sb.append(hotColdPositionKey);
        sb.append(", missData=");
        sb.append(missData);
        sb.append(", missIsLoading=");
        sb.append(missIsLoading);
        sb.append(", missError=");
        sb.append(missError);
        sb.append(", missRetryable=");
        sb.append(missRetryable);
        sb.append(", missPeriods=");
        sb.append(missPeriods);
        sb.append(", missPositionKey=");
        sb.append(missPositionKey);
        sb.append(", missSort=");
        sb.append(missSort);
        sb.append(", myBetItems=");
        sb.append(myBetItems);
        sb.append(", myBetIsLoading=");
        sb.append(myBetIsLoading);
        sb.append(", myBetPage=");
        sb.append(myBetPage);
        sb.append(", myBetHasMore=");
        sb.append(myBetHasMore);
        sb.append(")");
        return sb.toString();
    }

    public final BettingUiState copy(String gameName, String gameIcon, String currentPeriod, String nextPeriod, String closeTime, List drawNumbers, List tabGroups, List playConfigs, List tabNames, boolean isOpen, String closedMsg,
                                     double balance, int countdownSeconds, boolean isSealed, int currentTabIndex, Map selectedPlays, int selectedAmount, boolean isLoading, String errorMessage, LoadStatus networkState, boolean isOfflineMode,
                                     String cacheUpdateTime, Map oddsChanges, List historyItems, boolean historyIsLoading, int historyPage, boolean historyHasMore, TrendData trendData, boolean trendIsLoading, String trendError,
                                     boolean trendRetryable, int trendPeriods, String trendDim, String trendPositionKey, String trendView, ResultTrendData trendResult, HotColdData hotColdData, boolean hotColdIsLoading, String hotColdError,
                                     boolean hotColdRetryable, int hotColdPeriods, String hotColdPositionKey, MissData missData, boolean missIsLoading, String missError, boolean missRetryable, int missPeriods, String missPositionKey,
                                     String missSort, List myBetItems, boolean myBetIsLoading, int myBetPage, boolean myBetHasMore) {
        // Runs the same 18 null checks as the constructor, so a null for a non-null field fails
        // here, before any instance is built.
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intrinsics.checkNotNullParameter(gameIcon, "gameIcon");
        Intrinsics.checkNotNullParameter(currentPeriod, "currentPeriod");
        Intrinsics.checkNotNullParameter(nextPeriod, "nextPeriod");
        Intrinsics.checkNotNullParameter(closeTime, "closeTime");
        Intrinsics.checkNotNullParameter(drawNumbers, "drawNumbers");
        Intrinsics.checkNotNullParameter(tabGroups, "tabGroups");
        Intrinsics.checkNotNullParameter(playConfigs, "playConfigs");
        Intrinsics.checkNotNullParameter(tabNames, "tabNames");
        Intrinsics.checkNotNullParameter(closedMsg, "closedMsg");
        Intrinsics.checkNotNullParameter(selectedPlays, "selectedPlays");
        Intrinsics.checkNotNullParameter(networkState, "networkState");
        Intrinsics.checkNotNullParameter(oddsChanges, "oddsChanges");
        Intrinsics.checkNotNullParameter(historyItems, "historyItems");
        Intrinsics.checkNotNullParameter(trendDim, "trendDim");
        Intrinsics.checkNotNullParameter(trendView, "trendView");
        Intrinsics.checkNotNullParameter(missSort, "missSort");
        Intrinsics.checkNotNullParameter(myBetItems, "myBetItems");
        // Builds a fresh instance through the 53-argument constructor, so its extras start at
        // their initial values: betCount 0, currentPage 1, currentStatsTab "", hasMore true,
        // loadStatus IDLE, selectedBets an empty map, and the rest zero, false or null. Anything
        // withExtras set on the source is not carried over unless withExtras is called again on
        // the result.
        return new BettingUiState(gameName, gameIcon, currentPeriod, nextPeriod, closeTime, drawNumbers, tabGroups, playConfigs, tabNames, isOpen, closedMsg, balance, countdownSeconds, isSealed, currentTabIndex, selectedPlays, selectedAmount, isLoading, errorMessage, networkState, isOfflineMode, cacheUpdateTime, oddsChanges, historyItems, historyIsLoading, historyPage, historyHasMore, trendData, trendIsLoading, trendError, trendRetryable, trendPeriods, trendDim, trendPositionKey, trendView, trendResult, hotColdData, hotColdIsLoading, hotColdError, hotColdRetryable, hotColdPeriods, hotColdPositionKey, missData, missIsLoading, missError, missRetryable, missPeriods, missPositionKey, missSort, myBetItems, myBetIsLoading, myBetPage, myBetHasMore);
    }

    public final boolean getHistoryHasMore() {
        return this.historyHasMore;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final String getCacheUpdateTime() {
        return this.cacheUpdateTime;
    }

    public final String getCloseTime() {
        return this.closeTime;
    }

    public final String getClosedMsg() {
        return this.closedMsg;
    }

    public final int getCountdownSeconds() {
        return this.countdownSeconds;
    }

    public final String getCurrentPeriod() {
        return this.currentPeriod;
    }

    public final int getCurrentTabIndex() {
        return this.currentTabIndex;
    }

    /**
     * Returns the raw list with no element type. getLastDrawNumbers returns this same reference.
     */
    public final List getDrawNumbers() {
        return this.drawNumbers;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final boolean getHistoryIsLoading() {
        return this.historyIsLoading;
    }

    public final List<BettingHistoryItem> getHistoryItems() {
        return this.historyItems;
    }

    public final int getHistoryPage() {
        return this.historyPage;
    }

    public final HotColdData getHotColdData() {
        return this.hotColdData;
    }

    public final String getHotColdError() {
        return this.hotColdError;
    }

    public final boolean getHotColdIsLoading() {
        return this.hotColdIsLoading;
    }

    public final int getHotColdPeriods() {
        return this.hotColdPeriods;
    }

    public final String getHotColdPositionKey() {
        return this.hotColdPositionKey;
    }

    public final boolean getHotColdRetryable() {
        return this.hotColdRetryable;
    }

    public final MissData getMissData() {
        return this.missData;
    }

    public final String getMissError() {
        return this.missError;
    }

    public final boolean getMissIsLoading() {
        return this.missIsLoading;
    }

    public final int getMissPeriods() {
        return this.missPeriods;
    }

    @Override
    public int hashCode() {
        // Folds the 53 constructor fields in constructor order as result = result * 31 + h, and
        // int overflow simply wraps. Nullable fields add 0 when null. Booleans use
        // Boolean.hashCode (1231 for true, 1237 for false) and balance uses Double.hashCode. The
        // extras are left out. Equal states still hash equally, because equals is only stricter;
        // states that differ only in extras share a hash.
        int result = this.gameName.hashCode();
        result = result * 31 + this.gameIcon.hashCode();
        result = result * 31 + this.currentPeriod.hashCode();
        result = result * 31 + this.nextPeriod.hashCode();
        result = result * 31 + this.closeTime.hashCode();
        result = result * 31 + this.drawNumbers.hashCode();
        result = result * 31 + this.tabGroups.hashCode();
        result = result * 31 + this.playConfigs.hashCode();
        result = result * 31 + this.tabNames.hashCode();
        result = result * 31 + Boolean.hashCode(this.isOpen);
        result = result * 31 + this.closedMsg.hashCode();
        result = result * 31 + Double.hashCode(this.balance);
        result = result * 31 + Integer.hashCode(this.countdownSeconds);
        result = result * 31 + Boolean.hashCode(this.isSealed);
        result = result * 31 + Integer.hashCode(this.currentTabIndex);
        result = result * 31 + this.selectedPlays.hashCode();
        result = result * 31 + Integer.hashCode(this.selectedAmount);
        result = result * 31 + Boolean.hashCode(this.isLoading);
        // errorMessage is nullable, so it is null-guarded; each guarded line below marks a field
        // the constructor leaves unchecked.
        result = result * 31 + (this.errorMessage == null ? 0 : this.errorMessage.hashCode());
        result = result * 31 + this.networkState.hashCode();
        result = result * 31 + Boolean.hashCode(this.isOfflineMode);
        result = result * 31 + (this.cacheUpdateTime == null ? 0 : this.cacheUpdateTime.hashCode());
        result = result * 31 + this.oddsChanges.hashCode();
        result = result * 31 + this.historyItems.hashCode();
        result = result * 31 + Boolean.hashCode(this.historyIsLoading);
        result = result * 31 + Integer.hashCode(this.historyPage);
        result = result * 31 + Boolean.hashCode(this.historyHasMore);
        result = result * 31 + (this.trendData == null ? 0 : this.trendData.hashCode());
        result = result * 31 + Boolean.hashCode(this.trendIsLoading);
        result = result * 31 + (this.trendError == null ? 0 : this.trendError.hashCode());
        result = result * 31 + Boolean.hashCode(this.trendRetryable);
        result = result * 31 + Integer.hashCode(this.trendPeriods);
        result = result * 31 + this.trendDim.hashCode();
        result = result * 31 + (this.trendPositionKey == null ? 0 : this.trendPositionKey.hashCode());
        result = result * 31 + this.trendView.hashCode();
        result = result * 31 + (this.trendResult == null ? 0 : this.trendResult.hashCode());
        result = result * 31 + (this.hotColdData == null ? 0 : this.hotColdData.hashCode());
        result = result * 31 + Boolean.hashCode(this.hotColdIsLoading);
        result = result * 31 + (this.hotColdError == null ? 0 : this.hotColdError.hashCode());
        result = result * 31 + Boolean.hashCode(this.hotColdRetryable);
        result = result * 31 + Integer.hashCode(this.hotColdPeriods);
        result = result * 31 + (this.hotColdPositionKey == null ? 0 : this.hotColdPositionKey.hashCode());
        result = result * 31 + (this.missData == null ? 0 : this.missData.hashCode());
        result = result * 31 + Boolean.hashCode(this.missIsLoading);
        result = result * 31 + (this.missError == null ? 0 : this.missError.hashCode());
        result = result * 31 + Boolean.hashCode(this.missRetryable);
        result = result * 31 + Integer.hashCode(this.missPeriods);
        result = result * 31 + (this.missPositionKey == null ? 0 : this.missPositionKey.hashCode());
        result = result * 31 + this.missSort.hashCode();
        result = result * 31 + this.myBetItems.hashCode();
        result = result * 31 + Boolean.hashCode(this.myBetIsLoading);
        result = result * 31 + Integer.hashCode(this.myBetPage);
        return result * 31 + Boolean.hashCode(this.myBetHasMore);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity shortcut skips the 79 field comparisons when an object is compared with
        // itself.
        if (this == obj) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false without a cast.
        if (!(obj instanceof BettingUiState)) {
            return false;
        }
        BettingUiState bettingUiState = (BettingUiState) obj;
        // Short-circuits through the 53 fields in constructor order and stops at the first
        // mismatch, with extrasEqual last. Intrinsics.areEqual is a null-safe equals: lists
        // compare element by element in order and maps entry by entry. networkState and the
        // primitives use ==, and balance uses Double.compare.
        return Intrinsics.areEqual(this.gameName, bettingUiState.gameName) && Intrinsics.areEqual(this.gameIcon, bettingUiState.gameIcon) && Intrinsics.areEqual(this.currentPeriod, bettingUiState.currentPeriod) && Intrinsics.areEqual(this.nextPeriod, bettingUiState.nextPeriod) && Intrinsics.areEqual(this.closeTime, bettingUiState.closeTime) && Intrinsics.areEqual(this.drawNumbers, bettingUiState.drawNumbers) && Intrinsics.areEqual(this.tabGroups, bettingUiState.tabGroups) && Intrinsics.areEqual(this.playConfigs, bettingUiState.playConfigs) && Intrinsics.areEqual(this.tabNames, bettingUiState.tabNames) && this.isOpen == bettingUiState.isOpen && Intrinsics.areEqual(this.closedMsg, bettingUiState.closedMsg) && Double.compare(this.balance, bettingUiState.balance) == 0 && this.countdownSeconds == bettingUiState.countdownSeconds && this.isSealed == bettingUiState.isSealed && this.currentTabIndex == bettingUiState.currentTabIndex && Intrinsics.areEqual(this.selectedPlays, bettingUiState.selectedPlays) && this.selectedAmount == bettingUiState.selectedAmount && this.isLoading == bettingUiState.isLoading && Intrinsics.areEqual(this.errorMessage, bettingUiState.errorMessage) && this.networkState == bettingUiState.networkState && this.isOfflineMode == bettingUiState.isOfflineMode && Intrinsics.areEqual(this.cacheUpdateTime, bettingUiState.cacheUpdateTime) && Intrinsics.areEqual(this.oddsChanges, bettingUiState.oddsChanges) && Intrinsics.areEqual(this.historyItems, bettingUiState.historyItems) && this.historyIsLoading == bettingUiState.historyIsLoading && this.historyPage == bettingUiState.historyPage && this.historyHasMore == bettingUiState.historyHasMore && Intrinsics.areEqual(this.trendData, bettingUiState.trendData) && this.trendIsLoading == bettingUiState.trendIsLoading && Intrinsics.areEqual(this.trendError, bettingUiState.trendError) && this.trendRetryable == bettingUiState.trendRetryable && this.trendPeriods == bettingUiState.trendPeriods && Intrinsics.areEqual(this.trendDim, bettingUiState.trendDim) && Intrinsics.areEqual(this.trendPositionKey, bettingUiState.trendPositionKey) && Intrinsics.areEqual(this.trendView, bettingUiState.trendView) && Intrinsics.areEqual(this.trendResult, bettingUiState.trendResult) && Intrinsics.areEqual(this.hotColdData, bettingUiState.hotColdData) && this.hotColdIsLoading == bettingUiState.hotColdIsLoading && Intrinsics.areEqual(this.hotColdError, bettingUiState.hotColdError) && this.hotColdRetryable == bettingUiState.hotColdRetryable && this.hotColdPeriods == bettingUiState.hotColdPeriods && Intrinsics.areEqual(this.hotColdPositionKey, bettingUiState.hotColdPositionKey) && Intrinsics.areEqual(this.missData, bettingUiState.missData) && this.missIsLoading == bettingUiState.missIsLoading && Intrinsics.areEqual(this.missError, bettingUiState.missError) && this.missRetryable == bettingUiState.missRetryable && this.missPeriods == bettingUiState.missPeriods && Intrinsics.areEqual(this.missPositionKey, bettingUiState.missPositionKey) && Intrinsics.areEqual(this.missSort, bettingUiState.missSort) && Intrinsics.areEqual(this.myBetItems, bettingUiState.myBetItems) && this.myBetIsLoading == bettingUiState.myBetIsLoading && this.myBetPage == bettingUiState.myBetPage && this.myBetHasMore == bettingUiState.myBetHasMore && extrasEqual(bettingUiState);
    }

    // A set bit in mask/mask2 replaces the matching argument with its default value.
    public BettingUiState(String gameName, String gameIcon, String currentPeriod, String nextPeriod, String closeTime, List drawNumbers, List tabGroups, List playConfigs, List tabNames, boolean isOpen, String closedMsg, double balance, int countdownSeconds, boolean isSealed, int currentTabIndex, Map selectedPlays, int selectedAmount, boolean isLoading, String errorMessage, LoadStatus networkState, boolean isOfflineMode, String cacheUpdateTime, Map oddsChanges, List historyItems, boolean historyIsLoading, int historyPage, boolean historyHasMore, TrendData trendData, boolean trendIsLoading, String trendError, boolean trendRetryable, int trendPeriods, String trendDim, String trendPositionKey, String trendView, ResultTrendData trendResult, HotColdData hotColdData, boolean hotColdIsLoading, String hotColdError, boolean hotColdRetryable, int hotColdPeriods, String hotColdPositionKey, MissData missData, boolean missIsLoading, String missError, boolean missRetryable, int missPeriods, String missPositionKey, String missSort, List myBetItems, boolean myBetIsLoading, int myBetPage, boolean myBetHasMore, int mask, int mask2, DefaultConstructorMarker marker) {
        // Picks per field between the argument and its default. Example: mask = 1 with mask2 = 0
        // gives gameName "" and takes every other value from the arguments. The closedMsg test is
        // written as == 0 with the operands swapped, which has the same effect as the other
        // fields' form. This call runs before the null checks of the 53-argument constructor, so a
        // null for a non-null field passes only when its bit is set.
        this((mask & 1) != 0 ? "" : gameName, (mask & 2) != 0 ? "" : gameIcon, (mask & 4) != 0 ? "" : currentPeriod, (mask & 8) != 0 ? "" : nextPeriod, (mask & 16) != 0 ? "" : closeTime, (mask & 32) != 0 ? ListAccessors.emptyList() : drawNumbers, (mask & 64) != 0 ? ListAccessors.emptyList() : tabGroups, (mask & 128) != 0 ? ListAccessors.emptyList() : playConfigs, (mask & 256) != 0 ? ListAccessors.emptyList() : tabNames, (mask & 512) != 0 ? true : isOpen, (mask & 1024) == 0 ? closedMsg : "", (mask & 2048) != 0 ? 0.0d : balance, (mask & 4096) != 0 ? 0 : countdownSeconds, (mask & 8192) != 0 ? false : isSealed, (mask & 16384) != 0 ? 0 : currentTabIndex, (mask & 32768) != 0 ? MapsKt.emptyMap() : selectedPlays, (mask & 65536) != 0 ? 0 : selectedAmount, (mask & 131072) != 0 ? false : isLoading, (mask & 262144) != 0 ? null : errorMessage, (mask & 524288) != 0 ? LoadStatus.IDLE : networkState, (mask & 1048576) != 0 ? false : isOfflineMode, (mask & 2097152) != 0 ? null : cacheUpdateTime, (mask & 4194304) != 0 ? MapsKt.emptyMap() : oddsChanges, (mask & 8388608) != 0 ? ListAccessors.emptyList() : historyItems, (mask & 16777216) != 0 ? false : historyIsLoading, (mask & 33554432) != 0 ? 1 : historyPage, (mask & 67108864) != 0 ? true : historyHasMore, (mask & 134217728) != 0 ? null : trendData, (mask & 268435456) != 0 ? false : trendIsLoading, (mask & 536870912) != 0 ? null : trendError, (mask & 1073741824) != 0 ? false : trendRetryable, (mask & Integer.MIN_VALUE) != 0 ? 30 : trendPeriods, (mask2 & 1) != 0 ? "number" : trendDim, (mask2 & 2) != 0 ? null : trendPositionKey, (mask2 & 4) != 0 ? "result" : trendView, (mask2 & 8) != 0 ? null : trendResult, (mask2 & 16) != 0 ? null : hotColdData, (mask2 & 32) != 0 ? false : hotColdIsLoading, (mask2 & 64) != 0 ? null : hotColdError, (mask2 & 128) != 0 ? false : hotColdRetryable, (mask2 & 256) != 0 ? 50 : hotColdPeriods, (mask2 & 512) != 0 ? null : hotColdPositionKey, (mask2 & 1024) != 0 ? null : missData, (mask2 & 2048) != 0 ? false : missIsLoading, (mask2 & 4096) != 0 ? null : missError, (mask2 & 8192) != 0 ? false : missRetryable, (mask2 & 16384) != 0 ? 100 : missPeriods, (mask2 & 32768) != 0 ? null : missPositionKey, (mask2 & 65536) != 0 ? "cur" : missSort, (mask2 & 131072) != 0 ? ListAccessors.emptyList() : myBetItems, (mask2 & 262144) != 0 ? false : myBetIsLoading, (mask2 & 524288) != 0 ? 1 : myBetPage, (mask2 & 1048576) != 0 ? true : myBetHasMore);
    }

    // Default state: every argument takes its default (all mask bits set).
    public BettingUiState() {
        // -1 sets all 32 bits of mask, including the sign bit used for trendPeriods. 2097151 is
        // 2^21 − 1 and sets mask2 bits 0 through 20, one for each of the 21 fields from trendDim
        // to myBetHasMore. So every null placeholder here is replaced before the null checks run,
        // and the final null fills the marker slot, which is never read.
        this(null, null, null, null, null, null, null, null, null, false, null, 0.0d, 0, false, 0, null, 0, false, null, null, false, null, null, null, false, 0, false, null, false, null, false, 0, null, null, null, null, null, false, null, false, 0, null, null, false, null, false, 0, null, null, null, false, 0, false, -1, 2097151, null);
    }

    public final String getGameIcon() {
        return this.gameIcon;
    }

    /**
     * Returns the stored map unchecked as Map<String, OddsChange>; callers get the same map object
     * that was passed to the constructor.
     */
    public final Map<String, OddsChange> getOddsChanges() {
        return this.oddsChanges;
    }

    // ---- Set by BetCountViewModel through copy (BettingUiStateCopy.kt); equals compares them too ----
    private int betCount;

    /**
     * Each of these extras begins at its initial value on every new instance, including those from
     * copy, and only withExtras writes them afterwards.
     */
    private String cacheSource;

    /**
     * Separate from countdownSeconds. Nothing here derives one from the other, or isCountdownLow
     * from either.
     */
    private int countdown;

    /**
     * Starts at 1 and hasMore starts at true, the same start values as historyPage and
     * historyHasMore. The two pairs are never synchronized.
     */
    private int currentPage = 1;

    /**
     * Starts as an empty string, but withExtras does not check for null, so this can become null.
     */
    private String currentStatsTab = "";

    private boolean hasMore = true;

    private String hotColdErrorMessage;

    private boolean hotColdLoading;

    private boolean hotColdShowError;

    private boolean isBetCountLoading;

    private boolean isCountdownLow;

    private boolean isHistoryLoading;

    private boolean isLoadRetryable;

    private boolean isPending;

    private boolean isRefreshing;

    private boolean isStatsLoading;

    private String loadErrorMessage;

    /**
     * Starts at LoadStatus.IDLE, like the networkState default. extrasEqual compares it by
     * reference.
     */
    private LoadStatus loadStatus = LoadStatus.IDLE;

    private String missErrorMessage;

    private boolean missLoading;

    private boolean missShowError;

    private String refreshMessage;

    /**
     * Separate from trendResult, although both are ResultTrendData. Reading one tells nothing
     * about the other.
     */
    private ResultTrendData resultTrendData;

    /**
     * Starts as MapsKt.emptyMap(). getSelectedBets returns it unchecked as Map<String, Object>.
     */
    private Map selectedBets = MapsKt.emptyMap();

    private String statsErrorMessage;

    private boolean trendShowError;

    // A recomposition key of BottomBetBar's confirm check; nothing in the state bumps it.
    public final int getRefreshKey() {
        // Because the result is a constant, it is identical for every state and plays no part in
        // equals or hashCode.
        return 0;
    }

    public final int getBetCount() {
        return this.betCount;
    }

    public final String getCacheSource() {
        return this.cacheSource;
    }

    public final int getCountdown() {
        return this.countdown;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final String getCurrentStatsTab() {
        return this.currentStatsTab;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getHotColdErrorMessage() {
        return this.hotColdErrorMessage;
    }

    public final boolean getHotColdLoading() {
        return this.hotColdLoading;
    }

    public final boolean getHotColdShowError() {
        return this.hotColdShowError;
    }

    public final boolean getIsBetCountLoading() {
        return this.isBetCountLoading;
    }

    public final boolean getIsCountdownLow() {
        return this.isCountdownLow;
    }

    public final boolean getIsHistoryLoading() {
        return this.isHistoryLoading;
    }

    public final boolean getIsLoadRetryable() {
        return this.isLoadRetryable;
    }

    public final boolean getIsPending() {
        return this.isPending;
    }

    public final boolean getIsRefreshing() {
        return this.isRefreshing;
    }

    public final boolean getIsStatsLoading() {
        return this.isStatsLoading;
    }

    public final String getLoadErrorMessage() {
        return this.loadErrorMessage;
    }

    public final LoadStatus getLoadStatus() {
        // Can return null if withExtras was given null, even though the initial value is IDLE.
        return this.loadStatus;
    }

    public final String getMissErrorMessage() {
        return this.missErrorMessage;
    }

    public final boolean getMissLoading() {
        return this.missLoading;
    }

    public final boolean getMissShowError() {
        return this.missShowError;
    }

    public final String getRefreshMessage() {
        return this.refreshMessage;
    }

    public final ResultTrendData getResultTrendData() {
        return this.resultTrendData;
    }

    /**
     * Returns the stored map itself, unchecked, with Object values; entries are not copied.
     */
    public final Map<String, Object> getSelectedBets() {
        return this.selectedBets;
    }

    public final String getStatsErrorMessage() {
        return this.statsErrorMessage;
    }

    public final boolean getTrendShowError() {
        return this.trendShowError;
    }

    /**
     * Assigns all 26 extra fields on this object and returns this same object rather than a new
     * one. Because equals reads these fields, calling it changes the result of later equals calls
     * that involve the object. No argument is checked for null. Since copy resets the extras, the
     * usual order is copy(...) first, then withExtras on the fresh result.
     */
    BettingUiState withExtras(int betCount, String cacheSource, int countdown, int currentPage, String currentStatsTab, boolean hasMore, String hotColdErrorMessage, boolean hotColdLoading, boolean hotColdShowError, boolean isBetCountLoading, boolean isCountdownLow, boolean isHistoryLoading, boolean isLoadRetryable, boolean isPending, boolean isRefreshing, boolean isStatsLoading, String loadErrorMessage, LoadStatus loadStatus, String missErrorMessage, boolean missLoading, boolean missShowError, String refreshMessage, ResultTrendData resultTrendData, Map selectedBets, String statsErrorMessage, boolean trendShowError) {
        this.betCount = betCount;
        this.cacheSource = cacheSource;
        this.countdown = countdown;
        this.currentPage = currentPage;
        this.currentStatsTab = currentStatsTab;
        this.hasMore = hasMore;
        this.hotColdErrorMessage = hotColdErrorMessage;
        this.hotColdLoading = hotColdLoading;
        this.hotColdShowError = hotColdShowError;
        this.isBetCountLoading = isBetCountLoading;
        this.isCountdownLow = isCountdownLow;
        this.isHistoryLoading = isHistoryLoading;
        this.isLoadRetryable = isLoadRetryable;
        this.isPending = isPending;
        this.isRefreshing = isRefreshing;
        this.isStatsLoading = isStatsLoading;
        this.loadErrorMessage = loadErrorMessage;
        this.loadStatus = loadStatus;
        this.missErrorMessage = missErrorMessage;
        this.missLoading = missLoading;
        this.missShowError = missShowError;
        this.refreshMessage = refreshMessage;
        this.resultTrendData = resultTrendData;
        this.selectedBets = selectedBets;
        this.statsErrorMessage = statsErrorMessage;
        this.trendShowError = trendShowError;
        // Returning this lets the call be chained directly after copy(...) in one expression.
        return this;
    }

    private boolean extrasEqual(BettingUiState other) {
        // Compares the 26 extras in declaration order with short-circuit &&. Nullable strings,
        // resultTrendData and selectedBets use Intrinsics.areEqual, loadStatus uses ==, and the
        // primitives use ==. equals calls it only after the instanceof check, so other is never
        // null here.
        return this.betCount == other.betCount && Intrinsics.areEqual(this.cacheSource, other.cacheSource) && this.countdown == other.countdown && this.currentPage == other.currentPage && Intrinsics.areEqual(this.currentStatsTab, other.currentStatsTab) && this.hasMore == other.hasMore && Intrinsics.areEqual(this.hotColdErrorMessage, other.hotColdErrorMessage) && this.hotColdLoading == other.hotColdLoading && this.hotColdShowError == other.hotColdShowError && this.isBetCountLoading == other.isBetCountLoading && this.isCountdownLow == other.isCountdownLow && this.isHistoryLoading == other.isHistoryLoading && this.isLoadRetryable == other.isLoadRetryable && this.isPending == other.isPending && this.isRefreshing == other.isRefreshing && this.isStatsLoading == other.isStatsLoading && Intrinsics.areEqual(this.loadErrorMessage, other.loadErrorMessage) && this.loadStatus == other.loadStatus && Intrinsics.areEqual(this.missErrorMessage, other.missErrorMessage) && this.missLoading == other.missLoading && this.missShowError == other.missShowError && Intrinsics.areEqual(this.refreshMessage, other.refreshMessage) && Intrinsics.areEqual(this.resultTrendData, other.resultTrendData) && Intrinsics.areEqual(this.selectedBets, other.selectedBets) && Intrinsics.areEqual(this.statsErrorMessage, other.statsErrorMessage) && this.trendShowError == other.trendShowError;
    }

    /** The top card's title: the game's name. */
    public final String getLotteryName() {
        // Reads the same field as getGameName, so the two always agree.
        return this.gameName;
    }

    /** The top card's issue line: the current period. */
    public final String getIssueNumber() {
        // Reads the same field as getCurrentPeriod; nextPeriod is not consulted.
        return this.currentPeriod;
    }

    /** The top card's last-draw balls: the draw numbers. */
    public final List getLastDrawNumbers() {
        // Returns the same list reference as getDrawNumbers.
        return this.drawNumbers;
    }

    /** The network status badge shows its detail line while the page runs offline from the cache. */
    public final boolean isStatusDetailVisible() {
        // True exactly when isOfflineMode is true; no other field affects it.
        return this.isOfflineMode;
    }

    /** The network status badge's detail line: when the cached data was saved. */
    public final String getStatusDetail() {
        // Returns cacheUpdateTime unchanged, so this may be null even while isStatusDetailVisible
        // is true.
        return this.cacheUpdateTime;
    }
}
