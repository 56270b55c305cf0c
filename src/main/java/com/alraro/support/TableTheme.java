package com.alraro.support;

/**
 * The card table's loading colours (TableLoadingRing), as packed Compose colours: accent for what is
 * done or going (progress fill, lit seat dots, the arc), muted for what is still to come (track, idle
 * dots), highlight for the shimmer and the ring's dashes, surface under the ring, and the card fan's
 * fill and border.
 */
public final class TableTheme {
    /** Gold on the table's black page. */
    public static final TableTheme DARK = new TableTheme(0xFFFFC94D_00000000L, 0xFF9AA0A6_00000000L,
            0xFFFFFFFF_00000000L, 0xFF1C2128_00000000L, 0xFF1E5A3C_00000000L, 0xFFE0B64E_00000000L);

    private final long accent;
    private final long muted;
    private final long highlight;
    private final long surface;
    private final long cardFill;
    private final long cardBorder;

    public TableTheme(long accent, long muted, long highlight, long surface, long cardFill, long cardBorder) {
        this.accent = accent;
        this.muted = muted;
        this.highlight = highlight;
        this.surface = surface;
        this.cardFill = cardFill;
        this.cardBorder = cardBorder;
    }

    public long accent() {
        return accent;
    }

    public long muted() {
        return muted;
    }

    public long highlight() {
        return highlight;
    }

    public long surface() {
        return surface;
    }

    public long cardFill() {
        return cardFill;
    }

    public long cardBorder() {
        return cardBorder;
    }
}
