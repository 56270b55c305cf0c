package com.alraro.support;

import java.util.List;

/** One game's play data as BettingDataCache.loadPlayData reads it back from its preferences. */
public final class PlayDataSnapshot {
    public final String gameName;
    public final String currentPeriod;
    public final List drawNumbers;
    public final List tabGroups;
    public final long lastUpdate;

    public PlayDataSnapshot(String gameName, String currentPeriod, List drawNumbers, List tabGroups, long lastUpdate) {
        this.gameName = gameName;
        this.currentPeriod = currentPeriod;
        this.drawNumbers = drawNumbers;
        this.tabGroups = tabGroups;
        this.lastUpdate = lastUpdate;
    }
}
