/*
 * Passes Compose's infinite transition calls straight through from Java composable code. The
 * caller supplies the composer and the changed and default bit masks, and these go to Compose
 * unchanged.
 */
package com.alraro.support;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** Compose's infinite transition (rememberInfiniteTransition, animateFloat) in its composable Java form. */
public final class Transitions {
    private Transitions() {
    }

    public static InfiniteTransition rememberInfiniteTransition(String label, Composer composer, int changed, int defaults) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, defaults);
    }

    /**
     * The transition argument is normally the one rememberInfiniteTransition returned. The
     * returned State holds the current float. The changed and defaults bits must follow Compose's
     * own layout for animateFloat, since nothing here adjusts them.
     */
    public static State animateFloat(InfiniteTransition transition, float initialValue, float targetValue, InfiniteRepeatableSpec animationSpec,
            String label, Composer composer, int changed, int defaults) {
        return InfiniteTransitionKt.animateFloat(transition, initialValue, targetValue, animationSpec, label, composer, changed, defaults);
    }
}
