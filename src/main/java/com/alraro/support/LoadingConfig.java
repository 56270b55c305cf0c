/*
 * Immutable settings for the table's loading screen, read through getters. The full constructor
 * sets every field. The no-argument one gives the ring style with the percent label on and empty
 * strings for the four texts.
 */
package com.alraro.support;

/** The table's loading screen: style, percent label and its texts. */
public final class LoadingConfig {
    private final LoadingStyle style;
    private final boolean showPercent;
    private final String kicker;
    private final String tip;
    private final String titleFallback;
    private final String readyAnnouncement;

    /**
     * Defaults: LoadingStyle.RING, percent shown, and kicker, tip, title fallback and ready
     * announcement all empty.
     */
    public LoadingConfig() {
        this(LoadingStyle.RING, true, "", "", "", "");
    }

    public LoadingConfig(LoadingStyle style, boolean showPercent, String kicker, String tip, String titleFallback, String readyAnnouncement) {
        this.style = style;
        this.showPercent = showPercent;
        this.kicker = kicker;
        this.tip = tip;
        this.titleFallback = titleFallback;
        this.readyAnnouncement = readyAnnouncement;
    }

    public final LoadingStyle getStyle() {
        return style;
    }

    public final boolean getShowPercent() {
        return showPercent;
    }

    public final String getKicker() {
        return kicker;
    }

    public final String getTip() {
        return tip;
    }

    public final String getTitleFallback() {
        return titleFallback;
    }

    public final String getReadyAnnouncement() {
        return readyAnnouncement;
    }
}
