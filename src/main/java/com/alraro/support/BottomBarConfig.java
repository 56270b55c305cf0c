package com.alraro.support;

/** The bar under the table: balance, discard button (with its action) and avatar. */
public final class BottomBarConfig {
    private final boolean visible;
    private final boolean showBalance;
    private final boolean showDiscard;
    private final boolean showAvatar;
    private final String discardAct;

    public BottomBarConfig() {
        this(true, true, false, true, "");
    }

    public BottomBarConfig(boolean visible, boolean showBalance, boolean showDiscard, boolean showAvatar, String discardAct) {
        this.visible = visible;
        this.showBalance = showBalance;
        this.showDiscard = showDiscard;
        this.showAvatar = showAvatar;
        this.discardAct = discardAct;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean getShowBalance() {
        return showBalance;
    }

    public final boolean getShowDiscard() {
        return showDiscard;
    }

    public final boolean getShowAvatar() {
        return showAvatar;
    }

    public final String getDiscardAct() {
        return discardAct;
    }
}
