/*
 * Picks a Material 3 animation spec by motion token. selectScheme maps a token onto a given
 * MotionScheme, and rememberScheme does the same with the scheme that MaterialTheme provides in
 * the current composition.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import kotlin.NoWhenBranchMatchedException;

public abstract class MotionSchemeKt {
    /**
     * Maps each token to the matching spec of the given scheme. An unlisted token throws
     * NoWhenBranchMatchedException, and a null token fails in the switch with NullPointerException.
     */
    public static final FiniteAnimationSpec selectScheme(MotionScheme motionScheme, MotionSchemeKeyTokens style) {
        switch (style) {
            case DefaultSpatial:
                return motionScheme.defaultSpatialSpec();
            case FastSpatial:
                return motionScheme.fastSpatialSpec();
            case SlowSpatial:
                return motionScheme.slowSpatialSpec();
            case DefaultEffects:
                return motionScheme.defaultEffectsSpec();
            case FastEffects:
                return motionScheme.fastEffectsSpec();
            case SlowEffects:
                return motionScheme.slowEffectsSpec();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The scheme is read and the token selected again on every call; nothing is cached between
     * compositions.
     */
    public static final FiniteAnimationSpec rememberScheme(MotionSchemeKeyTokens style, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-19828261, $changed, -1, "androidx.compose.material3.value (MotionScheme.kt:288)");
        }
        // The tracing calls around this only run while a trace is in progress and have no effect
        // on the returned spec.
        final FiniteAnimationSpec selectScheme = MotionSchemeKt.selectScheme(MaterialTheme.INSTANCE.getMotionScheme($composer, 6), style);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return selectScheme;
    }
}
