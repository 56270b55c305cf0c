package com.alraro.support;

/** The chip row under the table: shown, and whether it offers the special bet. */
public class ChipRowConfig {
    private final boolean visible;
    private final boolean showSpecialBet;

    public ChipRowConfig() {
        this(true, true);
    }

    public ChipRowConfig(boolean visible, boolean showSpecialBet) {
        this.visible = visible;
        this.showSpecialBet = showSpecialBet;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean getShowSpecialBet() {
        return showSpecialBet;
    }
}
