package com.alraro.support;

/**
 * An animation played on the table: its url, the seat it plays at, how long (0 = its own length),
 * whether it loops, and its width as a fraction of the table.
 */
public class Effect {
    private final String url;
    private final int seat;
    private final long durationMs;
    private final boolean loop;
    private final float widthFraction;

    public Effect(String url, int seat, long durationMs, boolean loop, float widthFraction) {
        this.url = url;
        this.seat = seat;
        this.durationMs = durationMs;
        this.loop = loop;
        this.widthFraction = widthFraction;
    }

    public final String getUrl() {
        return url;
    }

    public final int getSeat() {
        return seat;
    }

    public final long getDurationMs() {
        return durationMs;
    }

    public final boolean getLoop() {
        return loop;
    }

    public final float getWidthFraction() {
        return widthFraction;
    }
}
