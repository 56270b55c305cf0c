package com.alraro.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click handlers of the user home page's profile card, handed to UserHomePageKt as one value.
 */
public final class UserHomeCallbacks {
    private final Function0<Unit> onCardClick;
    private final Function0<Unit> onAvatarClick;
    private final Function0<Unit> onFollowClick;
    private final Function0<Unit> onMessageClick;
    private final Function0<Unit> onGiftRankClick;
    private final Function0<Unit> onLiveClick;
    private final Function0<Unit> onFollowsClick;
    private final Function0<Unit> onFansClick;

    public UserHomeCallbacks(Function0<Unit> onCardClick, Function0<Unit> onAvatarClick, Function0<Unit> onFollowClick,
            Function0<Unit> onMessageClick, Function0<Unit> onGiftRankClick, Function0<Unit> onLiveClick,
            Function0<Unit> onFollowsClick, Function0<Unit> onFansClick) {
        this.onCardClick = onCardClick;
        this.onAvatarClick = onAvatarClick;
        this.onFollowClick = onFollowClick;
        this.onMessageClick = onMessageClick;
        this.onGiftRankClick = onGiftRankClick;
        this.onLiveClick = onLiveClick;
        this.onFollowsClick = onFollowsClick;
        this.onFansClick = onFansClick;
    }

    public Function0<Unit> onCardClick() {
        return onCardClick;
    }

    public Function0<Unit> onAvatarClick() {
        return onAvatarClick;
    }

    public Function0<Unit> onFollowClick() {
        return onFollowClick;
    }

    public Function0<Unit> onMessageClick() {
        return onMessageClick;
    }

    public Function0<Unit> onGiftRankClick() {
        return onGiftRankClick;
    }

    public Function0<Unit> onLiveClick() {
        return onLiveClick;
    }

    public Function0<Unit> onFollowsClick() {
        return onFollowsClick;
    }

    public Function0<Unit> onFansClick() {
        return onFansClick;
    }
}
