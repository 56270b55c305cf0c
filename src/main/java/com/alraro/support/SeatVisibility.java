/*
 * An immutable set of eleven show flags, each read through its own getter. The no-argument
 * constructor delegates to the full one with every flag true. The full constructor takes the flags
 * in field order, so positional callers must keep that order.
 */
package com.alraro.support;

/** Which parts of every seat are drawn; all shown unless a table config turns one off. */
public final class SeatVisibility {
    /**
     * The fields are final and set only by the constructor, so an instance never changes after it
     * is built.
     */
    private final boolean showAvatar;
    private final boolean showName;
    private final boolean showScore;
    private final boolean showReadyBadge;
    private final boolean showBankerBadge;
    private final boolean showSeatBet;
    private final boolean showHandCards;
    private final boolean showTotalBet;
    private final boolean showMyBet;
    private final boolean showCountdown;
    private final boolean showActionBar;

    public SeatVisibility() {
        this(true, true, true, true, true, true, true, true, true, true, true);
    }

    /**
     * Eleven booleans in a row are easy to misplace. For example, false in only the seventh slot
     * hides the hand cards and leaves the other ten parts shown.
     */
    public SeatVisibility(boolean showAvatar, boolean showName, boolean showScore, boolean showReadyBadge, boolean showBankerBadge, boolean showSeatBet, boolean showHandCards, boolean showTotalBet, boolean showMyBet, boolean showCountdown, boolean showActionBar) {
        this.showAvatar = showAvatar;
        this.showName = showName;
        this.showScore = showScore;
        this.showReadyBadge = showReadyBadge;
        this.showBankerBadge = showBankerBadge;
        this.showSeatBet = showSeatBet;
        this.showHandCards = showHandCards;
        this.showTotalBet = showTotalBet;
        this.showMyBet = showMyBet;
        this.showCountdown = showCountdown;
        this.showActionBar = showActionBar;
    }

    public final boolean getShowAvatar() {
        return showAvatar;
    }

    public final boolean getShowName() {
        return showName;
    }

    public final boolean getShowScore() {
        return showScore;
    }

    public final boolean getShowReadyBadge() {
        return showReadyBadge;
    }

    public final boolean getShowBankerBadge() {
        return showBankerBadge;
    }

    public final boolean getShowSeatBet() {
        return showSeatBet;
    }

    public final boolean getShowHandCards() {
        return showHandCards;
    }

    public final boolean getShowTotalBet() {
        return showTotalBet;
    }

    public final boolean getShowMyBet() {
        return showMyBet;
    }

    public final boolean getShowCountdown() {
        return showCountdown;
    }

    public final boolean getShowActionBar() {
        return showActionBar;
    }
}
