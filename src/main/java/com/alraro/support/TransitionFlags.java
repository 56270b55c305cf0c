package com.alraro.support;

import androidx.compose.animation.core.InfiniteRepeatableSpec;

/** The stability flag of the infinite animation spec ($stable), which callers fold into the changed bits. */
public final class TransitionFlags {
    public static final int $stable = InfiniteRepeatableSpec.$stable;

    private TransitionFlags() {
    }
}
