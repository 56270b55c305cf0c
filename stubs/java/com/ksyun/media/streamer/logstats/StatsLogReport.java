// Stand-in written for this build for the KSY live streamer SDK (com.ksyun.media.streamer), which no package
// registry serves: only the listener type for the streamer's log lines.
package com.ksyun.media.streamer.logstats;

public final class StatsLogReport {

    public interface OnLogEventListener {
        void onLogEvent(StringBuilder log);
    }

    private StatsLogReport() {
    }
}
