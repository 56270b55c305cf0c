package com.alraro.support;

import com.alraro.main.bean.PlayConfig;

import java.util.List;

/** One game's play data as BettingDataCache.loadPlayData reads it back from its preferences. */
public final class PlayDataSnapshot {
    public final String gameName;
    public final String currentPeriod;
    public final List<Integer> drawNumbers;
    public final List<List<PlayConfig>> tabGroups;
    public final long lastUpdate;

    public PlayDataSnapshot(String gameName, String currentPeriod, List drawNumbers, List tabGroups, long lastUpdate) {
        this.gameName = gameName;
        this.currentPeriod = currentPeriod;
        this.drawNumbers = drawNumbers;
        this.tabGroups = tabGroups;
        this.lastUpdate = lastUpdate;
    }

    /** loadPlayData drops entries older than one day; this tells the same for a snapshot kept longer. */
    public boolean isExpired() {
        return System.currentTimeMillis() - lastUpdate > 86400000L;
    }

    /** Where the snapshot came from, shown as the page's cache source. */
    public String getCacheSource() {
        return "本地缓存";
    }
}
